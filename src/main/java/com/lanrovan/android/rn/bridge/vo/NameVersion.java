/*
 * Gson-mapped pair of a name and a version string. Equality and hash both depend on the two fields
 * together, so instances can serve as keys in hash-based collections.
 */
package com.lanrovan.android.rn.bridge.vo;

import com.google.gson.annotations.SerializedName;

public class NameVersion {
  @SerializedName("name")
  public String name;
  @SerializedName("version")
  public String version;

  public NameVersion(String name, String version) {
    this.name = name;
    this.version = version;
  }


  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof NameVersion)) return false;
    NameVersion that = (NameVersion) obj;
    return this.name.equals(that.name) && this.version.equals(that.version);
  }

  @Override
  public int hashCode() {
    // Null fields hash as 0.
    int result = name == null ? 0 : name.hashCode();
    return 31 * result + (version == null ? 0 : version.hashCode());
  }
}
