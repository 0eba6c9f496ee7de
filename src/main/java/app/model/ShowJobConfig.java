package app.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Rules on how a job is shown.
 */
@Data
public final class ShowJobConfig implements Serializable {
    /**
     * Whether the text is spoken.
     */
    public boolean speakText;
    /**
     * Whether printing is enabled.
     */
    public boolean printEnabled;
}
