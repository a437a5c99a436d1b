package com.lanrovan.dijin.base.greendao.entity;

/**
 * One node of the address tree: level 1 province down to level 4; parent is the cityId of the node above.
 */
public class Address {

    private Long id;
    private Integer cityId;
    private String name;
    private Integer parent;
    private Integer level;

    public Address() {
    }

    public Address(Long id, Integer cityId, String name, Integer parent, Integer level) {
        this.id = id;
        this.cityId = cityId;
        this.name = name;
        this.parent = parent;
        this.level = level;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
