package com.jalvotra.point.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonSerialization {
    private Gson gson;

    public JsonSerialization() {

        GsonBuilder builder = new GsonBuilder();
        // The Gson instance is built only after both builder calls, so their settings apply to it.
        builder.serializeNulls();

        builder.disableHtmlEscaping();
        this.gson = builder.create();
    }
}
