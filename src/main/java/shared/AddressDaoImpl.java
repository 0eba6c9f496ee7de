/*
 * AddressDao built from a kind and the AppDatabase; it declares no methods of its own.
 */
package shared;

import app.dao.AddressDao;

import com.branovex.mobile.core.room.AppDatabase;

/**
 * AddressDao of the database. The address table is read by no query yet.
 */
public final class AddressDaoImpl implements AddressDao {
  public AddressDaoImpl(int kind, AppDatabase database) {
  }
}
