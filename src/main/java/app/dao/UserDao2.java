/*
 * Declares User operations: an observable list of all users, plus insert, delete, update and
 * lookup by name.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.job.model.User;

public interface UserDao2 {

    LiveData getUsersLiveData();

    void insertUser(User user);

    void deleteUser(User user);

    void updateUser(User user);

    User findUserByName(String name);
}
