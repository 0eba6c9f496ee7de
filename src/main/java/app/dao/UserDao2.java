package app.dao;

import androidx.room.RoomTrackingLiveData;

import app.job.model.User;

public interface UserDao2 {

    RoomTrackingLiveData getUsersLiveData();

    void insertUser(User user);

    void deleteUser(User user);

    void updateUser(User user);

    /**
     * Returns null when no user has that name; only the first match counts.
     */
    User findUserByName(String name);
}
