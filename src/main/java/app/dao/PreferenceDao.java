/*
 * An empty interface that offers callers no queries or writes.
 */
package app.dao;

public interface PreferenceDao {
}
