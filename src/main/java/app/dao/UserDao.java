/*
 * No methods are declared here, so it exposes no data access.
 */
package app.dao;

public interface UserDao {
}
