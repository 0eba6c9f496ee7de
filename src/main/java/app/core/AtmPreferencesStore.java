/*
 * Writes server-supplied preferences and the ids of enabled tags into the "atmSharedPreferences"
 * SharedPreferences file. Each preference value is converted from its string form according to a
 * numeric type code.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorvotix.ccs.client.dtos.AtmPreferenceDTO;
import com.lorvotix.ccs.client.dtos.TagDTO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AtmPreferencesStore {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AtmPreferencesStore.class);

    public final Application application;

    public List<TagDTO> tags;
    public List<TagDTO> previousTags;

    public AtmPreferencesStore(Application application) {
        this.application = application;
    }

    public void saveAtmPreferences(Set<AtmPreferenceDTO> atmPreferences) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (AtmPreferenceDTO atmPreference : atmPreferences) {
            String name = atmPreference.getName();
            String value = atmPreference.getValue();
            LOG.info("Added atmPreferenceDTO '{}'", atmPreference);
            // Type code 1 maps to boolean, 2 to int, 3 to long and 4 to string, and any other code
            // is logged and skipped. parseBoolean yields false for any text other than "true" in
            // any letter case. A non-numeric value for code 2 or 3 throws NumberFormatException
            // out of the loop, so apply is never reached and none of the set's values are saved.
            switch (atmPreference.getType()){
                case 1: {
                    editor.putBoolean(name, Boolean.parseBoolean(value));
                    break;
                }
                case 2 : {
                    editor.putInt(name, Integer.parseInt(value));
                    break;
                }
                case 3 : {
                    editor.putLong(name, Long.parseLong(value));
                    break;
                }
                case 4 : {
                    editor.putString(name, value);
                    break;
                }
                default : {
                    LOG.warn("undefined type for {}", atmPreference);
                }
            }
        }
        // apply commits all the puts at once and writes them to disk asynchronously.
        editor.apply();
    }

    public void saveTags(String prefName, List<TagDTO> tags) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
        Set<String> enabledTagIds = new HashSet<>();
        for (TagDTO tag : tags) {
            if (tag.isEnabled()) {
                enabledTagIds.add(tag.getId());
            }
        }
        // Only the ids of enabled tags are stored, replacing any set saved earlier under prefName.
        // A list with no enabled tags stores an empty set.
        sharedPreferences.edit().putStringSet(prefName, enabledTagIds).apply();

    }

}
