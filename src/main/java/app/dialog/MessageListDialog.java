/*
 * Lists the messages from the last 15 days in three tabs (all, sent and received), each showing
 * its first 20 at the start. The constructor filters the model's messageList by timestamp into
 * recentMsgs in reverse of the model's order. It then splits that list by level into sent and
 * received lists and gives each tab an adapter over a prefix of its list. The "more" button raises
 * one shared offset by 20, rebuilds all three adapters with longer prefixes and scrolls the
 * visible tab to the newly added rows.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;

import com.branovex.mobile.R;

import app.adapter.MessageAdapter;
import app.main.ActionHandler;
import app.main.MainScreen;
import app.model.ZoneKeyTriple;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import lombok.Data;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Dialog for showing the history of all sent/received messages.
 *
 */
public final class MessageListDialog extends BaseDialog {

    public static final Logger LOG = LoggerFactory.getLogger(MessageListDialog.class);

    /**
     * Shared by all three tabs: each shows messageOffset + 20 items, capped at its list size.
     */
    private int messageOffset = 0;

    public MessageListDialog(Context context, ActionHandler host,
                             MessageListModelDialog model) {
        super(context, host, model);

        setContentView(R.layout.dialog_message_list);


        messageOffset = 0;

        final Resources resources = context.getResources();

        // Tabs are added in the order all, sent, received, giving the indices 0, 1 and 2 that the
        // "more" handler switches on.
        TabHost tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup();

        // Add all messages tab.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tabAllMessages");
        tabSpec.setContent(R.id.tabAllMessages);
        tabSpec.setIndicator(context.getText(R.string.messagesAllTab),
                resources.getDrawable(android.R.drawable.ic_dialog_email));
        tabHost.addTab(tabSpec);

        // Add sent messages tab.
        tabSpec = tabHost.newTabSpec("tabSent");
        tabSpec.setContent(R.id.tabSentMessages);
        tabSpec.setIndicator(context.getText(R.string.messagesSentTab),
                resources.getDrawable(android.R.drawable.ic_dialog_email));
        tabHost.addTab(tabSpec);

        // Add received messages tab.
        tabSpec = tabHost.newTabSpec("TabReceived");
        tabSpec.setContent(R.id.tabReceivedMessages);
        tabSpec.setIndicator(context.getText(R.string.messagesReceivedTab),
                resources.getDrawable(android.R.drawable.ic_dialog_email));
        tabHost.addTab(tabSpec);

        // Set default, active tab.
        tabHost.setCurrentTab(0);

        Button back = findViewById(R.id.btnMessagesReturn);
        back.setOnClickListener(v -> {
            LOG.info("btnMessagesReturn onClick");
            MessageListDialog.this.dismiss();
            ((MainScreen) host).reloadUi();
        });

        LOG.debug("Data: {}", android.R.attr.data);

        final Calendar today = Calendar.getInstance();
        // The cutoff is now minus 15 days; after() is strict, so a message at exactly the cutoff
        // is left out.
        today.add(Calendar.DAY_OF_MONTH, -15);

        // One Calendar is reused for every message, reset from its timestamp each time.
        final Calendar msgTime = Calendar.getInstance();

        ArrayList<ZoneKeyTriple> recentMsgs = new ArrayList<>();
        for (ZoneKeyTriple zoneKey : model.messageList) {
            // The expiry field serves as the message time for the 15-day filter.
            msgTime.setTimeInMillis(zoneKey.expiry);

            // Include only messages from the last 15 days.
            if (msgTime.after(today)) {
                recentMsgs.add(0, zoneKey); // Insert at front of list.
            }
        }

        // All messages tab.
        ListView allMessageList = this
                .findViewById(R.id.listAllMessages);
        // Stored in a final local so the "more" handler can cap its prefixes; the lists do not
        // change after construction.
        final int allMsgListSize = recentMsgs.size();
        // For example, 7 recent messages give min(7, 20) = 7, so subList never runs past the end.
        final int allMsgMaxOffset = Math.min( allMsgListSize,
                messageOffset + 20 );
        final MessageAdapter allAdapter = new MessageAdapter(
        		context, resources, recentMsgs.subList( 0,
                        allMsgMaxOffset ) );
        allMessageList.setAdapter(allAdapter);

        // Sent messages tab.
        ArrayList<ZoneKeyTriple> sentMsgs = new ArrayList<>();
        for (ZoneKeyTriple msg : recentMsgs) {
	        // The sent tab keeps messages whose level equals VALUE_ONE, in the same order as
	        // recentMsgs.
	        if ( ZoneKeyTriple.VALUE_ONE.equals( msg.level ) ) {
	            sentMsgs.add(msg);
	        }
        }
        ListView sentMessageList = this.findViewById(R.id.listSentMessages);
        final int sentMsgListSize = sentMsgs.size();
        final int sentMsgMaxOffset = Math.min(sentMsgListSize, messageOffset
                + 20);
        final MessageAdapter sentAdapter = new MessageAdapter(
        		context, resources, sentMsgs.subList( 0, sentMsgMaxOffset )
        		);
        sentMessageList.setAdapter(sentAdapter);

        // Received messages tab.
        ArrayList<ZoneKeyTriple> receivedMsgs = new ArrayList<>();
        for (ZoneKeyTriple msg : recentMsgs) {
            // The received tab keeps messages whose level equals VALUE_TWO; a level matching
            // neither appears only under all.
            if ( ZoneKeyTriple.VALUE_TWO.equals( msg.level ) ) {
                receivedMsgs.add(msg);
            }
        }
        ListView receivedMessageList = this
                .findViewById(R.id.listReceivedMessages);
        final int receivedMsgListSize = receivedMsgs.size();
        final int receivedMsgsMaxOffset = Math.min( receivedMsgListSize,
                messageOffset + 20 );
        final MessageAdapter receivedAdapter = new MessageAdapter(
                context, resources, receivedMsgs.subList( 0,
                        receivedMsgsMaxOffset ) );
        receivedMessageList.setAdapter(receivedAdapter);

        Button more = this.findViewById(R.id.btnMessagesMore);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.info("btnMessagesMore onClick");
                // The offset grows on every press, but the min calls keep each prefix within its
                // list.
                messageOffset += 20;
                // All messages.
                int allMsgTextMaxOffset = Math.min(allMsgListSize, messageOffset
                        + 20);
                MessageAdapter newAllAdapter = new MessageAdapter(MessageListDialog.this.context, resources,
                        recentMsgs.subList(0, allMsgTextMaxOffset));
                allMessageList.setAdapter(newAllAdapter);
                // Sent messages.
                int sentMsgTextMaxOffset = Math.min(sentMsgListSize, messageOffset
                        + 20);
                MessageAdapter newSentAdapter = new MessageAdapter(MessageListDialog.this.context, resources,
                        sentMsgs.subList(0, sentMsgTextMaxOffset));
                sentMessageList.setAdapter(newSentAdapter);
                // Received messages.
                int receivedMsgTextMaxOffset = Math.min(receivedMsgListSize, messageOffset
                        + 20);
                MessageAdapter newReceivedAdapter = new MessageAdapter(MessageListDialog.this.context, resources,
                        receivedMsgs.subList(0, receivedMsgTextMaxOffset));
                receivedMessageList.setAdapter(newReceivedAdapter);

                // Update view.
                switch (tabHost.getCurrentTab()) {
                    case 1: // Sent messages.
                        // Selects the first newly shown row: with 45 sent messages, the first
                        // press shows 40 and selects position 20.
                        sentMessageList.setSelection(newSentAdapter.getCount() - 20);
                        break;
                    case 2: // Received messages.
                        receivedMessageList.setSelection(newReceivedAdapter.getCount() - 20);
                        break;
                    case 0: // All messages
                    default:
                        allMessageList.setSelection(newAllAdapter.getCount() - 20);
                        break;
                }
                // All three lists are refreshed because all three adapters were replaced, not just
                // the visible tab's.
                allMessageList.invalidate();
                sentMessageList.invalidate();
                receivedMessageList.invalidate();
            }
        });

    }

    @Data
    public final static class MessageListModelDialog extends DialogModel {
        /**
         * Read once, when the dialog's constructor builds its lists.
         */
        public final ArrayList<ZoneKeyTriple> messageList;

        public MessageListModelDialog(ArrayList<ZoneKeyTriple>  messageList) {
            super(DialogType.MESSAGE_LIST);
            this.messageList = messageList;

        }

    }
}
