package com.lanrovan.android.reduxpigeon;

/**
 * A registered pigeon: the type its payload is parsed into and its handler.
 */
public class Pigeon {
    private final Class<?> dataType;
    private final PigeonListening listening;

    public Pigeon(Class<?> dataType, PigeonListening listening) {
        this.dataType = dataType;
        this.listening = listening;
    }

    public Class<?> getDataType() {
        return dataType;
    }

    public PigeonListening getListening() {
        return listening;
    }
}
