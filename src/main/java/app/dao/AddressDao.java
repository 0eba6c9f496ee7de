/*
 * Declares no methods, so callers can query nothing through this type.
 */
package app.dao;

public interface AddressDao {
}
