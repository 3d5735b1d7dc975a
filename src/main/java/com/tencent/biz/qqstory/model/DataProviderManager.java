/*
 * Lazily creates data providers by integer id and keeps them. Only id 1 is known and yields an
 * AddressDataProvider; any other id returns null.
 */
package com.tencent.biz.qqstory.model;

import android.util.SparseArray;

/** The story's data providers (SuperManager 20), by id: 1 the device's address. */
public class DataProviderManager
  implements IManager
{
  private final SparseArray<Object> providers = new SparseArray<Object>();

  public void onInit() {}

  public void onDestroy()
  {
    this.providers.clear();
  }

  /**
   * Synchronized, so two first callers for id 1 receive one shared AddressDataProvider instead of
   * two.
   */
  public synchronized Object getProvider(int id)
  {
    Object provider = this.providers.get(id);
    if ((provider == null) && (id == 1))
    {
      provider = new AddressDataProvider();
      this.providers.put(id, provider);
    }
    return provider;
  }
}
