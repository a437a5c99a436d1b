package com.lanrovan.android.configsdk.vo;

/**
 * 一个 wax（RN bundle）与其版本，按名字排序
 */
public class Wax implements Comparable<Wax> {
    private String name;
    private String version;

    public Wax(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int compareTo(Wax other) {
        return name.compareTo(other.name);
    }
}
