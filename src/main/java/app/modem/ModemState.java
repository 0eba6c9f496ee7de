package app.modem;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describes one state in the {@link ModemController}.
 */
public final class ModemState {

    public final String command;
    /**
     * Keyed by regex, so adding the same regex again replaces the earlier transition.
     */
    public HashMap<String, ModemState.Transition> transitions;
    public int timeoutMillis;
    public ModemState nextState;
    public Runnable onTimeout;
    /**
     * Set by the latest match, before its action runs. Null when the matching pattern has no
     * capture groups.
     */
    public String[] groups;

    /**
     * One state of the {@link ModemController}. A state includes an AT command to send to the
     * modem and a mapping of response patterns to the {@link Transition} that should be
     * used in response to them.
     */

    public ModemState(String atCommand) {
        this.command = atCommand;
        this.transitions = new HashMap<>();
    }

    public final void addTransition(String regex, ModemState newState, Runnable action) {
        transitions.put(regex, new Transition(newState, action));
    }

    /**
     * Only a ModemInfoResetter can be a timeout action.
     */
    public final void setTimeout(int timeout, ModemState newState, ModemInfoResetter timeoutAction) {
        this.timeoutMillis = timeout;
        this.nextState = newState;
        this.onTimeout = timeoutAction;
    }

    /**
     * Returns a copy of this state, with its transitions and timeout, that sends the provided AT
     * command.
     */
    public final ModemState copy(String atCommand) {
        ModemState copy = new ModemState(atCommand);
        // New map, but the Transition objects are shared. Later transitions added to either state
        // are not seen by the other, and groups are not copied.
        copy.transitions = new HashMap<>(this.transitions);
        copy.timeoutMillis = this.timeoutMillis;
        copy.nextState = this.nextState;
        copy.onTimeout = this.onTimeout;
        return copy;
    }

    /**
     * Searches the transition map for a regular expression match against the provided modem
     * response. If a match is found, sets the captured groups so they can be accessed by
     * Runnables associated with the matching pattern and performs the runnables. Once this is
     * done, the next ModemState associated with the pattern is returned.
     */
    public final ModemState match(String modemResponse) {
        // HashMap order is unspecified, so when two patterns match the same line, which one runs
        // is not defined.
        for (String regex : transitions.keySet()) {
            // matches() requires the whole line to match. Patterns are compiled again on every
            // call.
            Matcher matcher = Pattern.compile(regex).matcher(modemResponse);
            if (matcher.matches()) {
                int groupCount = matcher.groupCount();
                // Set groups to be available to all transitions.
                if (groupCount > 0) {
                    this.groups = new String[groupCount];
                    for (int i = 0; i < groupCount; i++) {
                        groups[i] = matcher.group(i + 1);
                    }
                } else {
                    groups = null;
                }
                Transition transition = transitions.get(regex);
                if (transition.action != null) {
                    transition.action.run();
                }
                // May be null, in which case the caller stays in the same state.
                return transition.owner;
            }
        }
        return null;
    }

    /**
     * Describes one possible transition to a {@link ModemState}. Upon successfully matching the
     * described transition response pattern as a regular expression, the runnable is performed
     * and the associated {@link ModemState} is set as the new {@link ModemState}.
     */
    public static final class Transition {
        /**
         * The state moved to after a match, not the state holding this transition. Null means
         * stay.
         */
        public final ModemState owner;
        public final Runnable action;

        public Transition(ModemState owner, Runnable action) {
            this.owner = owner;
            this.action = action;
        }

    }
}
