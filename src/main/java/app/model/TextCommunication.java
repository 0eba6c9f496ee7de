/*
 * A driver text message made of a final source, type, title and body, plus a builder that holds an
 * Android context and turns disconnect codes into localized message strings. The builder reads the
 * base default message from resources at construction. Each call to updateDisconnectMessage with a
 * mapped code replaces message, except code 4, which shows nothing and sets state to 4.
 */
package app.model;

import android.content.Context;

import com.branovex.mobile.R;

import java.io.Serializable;

import lombok.Data;

/**
 * Model used to represent a text communication for a driver.
 */
@Data
public final class TextCommunication implements Serializable {
    public final int source;
    public final int type;
    public final String title;
    public final String body;


    public static final class TextCommunicationBuilder {

        /**
         * Every resource lookup goes through this context, so it must remain usable for as long as
         * the builder is.
         */
        public final Context context;

        public int reasonCode;
        /**
         * Starts at 0, and updateDisconnectMessage changes it only for code 4.
         */
        public int state;

        /**
         * Default message, read from resources.
         */
        public String defaultMessage;
        /**
         * Message for the last disconnect code.
         */
        public String message;

        /**
         * Sets the message for the given disconnect code.
         */
        public final void updateDisconnectMessage(int disconnectCode) {
            // Resource id of the message to show, or -1 when no message is shown.
            int messageId;
            switch (disconnectCode) {
                case 3: {
                    messageId = R.string.disconnected_code_evo;

                    break;
                }

                case 6: {
                    messageId = R.string.disconnected_gpsdisabled;

                    break;
                }

                case 8: {
                    messageId = R.string.disconnected_code_unknown_subfleet;

                    break;
                }

                case 0: {
                    messageId = R.string.disconnected_code_unknown;

                    break;
                }

                case 2: {
                    messageId = R.string.disconnected_force;

                    break;
                }

                case 5: {
                    messageId = R.string.disconnect_code_120_seconds;

                    break;
                }

                case 7: {
                    messageId = R.string.disconnected_mock_location;

                    break;
                }

                case 11: {
                    messageId = R.string.disconnected_ooc_zone_change;

                    break;
                }

                case 12: {
                    messageId = R.string.disconnected_ooc_time_out;

                    break;
                }

                case 13: {
                    messageId = R.string.disconnected_offer_rejected;

                    break;
                }

                case 14: {
                    messageId = R.string.disconnected_offer_rejected_time_out;

                    break;
                }

                // message is left as it was, so text set by an earlier call remains.
                case 4: {
                    // nothing to do here. we don't show any messages for this.
                    state = 4;
                    messageId = -1;

                    break;
                }

                case 9: {
                    messageId = R.string.disconnected_nopermissions;

                    break;
                }

                // Codes 1 and 10, and any code below 0 or above 14, have no mapping. They throw
                // IllegalArgumentException before message or state is touched.
                default:
                    throw new IllegalArgumentException();
            }

            if (messageId != -1) { // -1 means no message is shown.
                // getString resolves the resource against the context's current configuration,
                // such as its locale.
                message = context.getString(messageId);
            }
        }

        public TextCommunicationBuilder(Context context) {
            this.context = context;

            this.reasonCode = 0;
            this.state = 0;

            // Read only once, so a later configuration change does not update this text.
            defaultMessage = context.getString(R.string.messageFromBase);
        }
    }
}
