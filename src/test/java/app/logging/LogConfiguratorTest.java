package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
public class LogConfiguratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void appLoggerWritesToTheLogFileAndLogcat() throws Exception {
        File file = new File(folder.getRoot(), "atm.log");
        new LogConfigurator().configure(file.getPath());
        Logger logger = LoggerFactory.getLogger(LogConfiguratorTest.class);

        logger.info("offer {} accepted", 42);
        logger.debug("zone {}", "12");

        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text, text.contains("##INFO##app.logging.LogConfiguratorTest##offer 42 accepted"));
        assertTrue(text, text.contains("##DEBUG##app.logging.LogConfiguratorTest##zone 12"));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("app.logging.LogConfiguratorTest").get(0);
        assertEquals(Log.INFO, item.type);
        assertEquals("offer 42 accepted" + System.lineSeparator(), item.msg);
    }
}
