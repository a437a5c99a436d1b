/*
 * Wraps a list of UniqueVisitor entries in a final field and exposes it only through toString,
 * which embeds the list's own string form.
 */
package com.jalvotra.point.model;

import java.util.List;

public class UniqueVisitorRequest {

    private final List<UniqueVisitor> uniqueVisitorList;

    public UniqueVisitorRequest(List<UniqueVisitor> uniqueVisitorList) {
        this.uniqueVisitorList = uniqueVisitorList;
    }

    @Override
    public String toString() {
        return "UniqueVisitorRequest{" +
                "uniqueVisitorList=" + uniqueVisitorList +
                '}';
    }
}
