package app.ccs;

import com.lorvotix.ccs.client.dtos.TagDTO;

import java.util.Comparator;

/**
 * TagComparator keeps enabled tags at top (tag name is checked in case
 * of equal status).
 */
public final class TagComparator implements Comparator {
    /**
     * Raw Comparator: both arguments must be TagDTO or the casts throw ClassCastException.
     */
    @Override
    public final int compare(Object o, Object o1) {
        TagDTO o1Tag = (TagDTO) o;
        TagDTO o2Tag = (TagDTO) o1;
        int result;
        if (o1Tag.isEnabled() && !o2Tag.isEnabled()) {
            result = -1;
        } else if (o2Tag.isEnabled() && !o1Tag.isEnabled()) {
            result = 1;
        } else {
            // The name tie-break ignores case, so "abc" and "ABC" compare equal.
            result = o1Tag.getName().compareToIgnoreCase(o2Tag.getName());
        }

        return result;
    }
}
