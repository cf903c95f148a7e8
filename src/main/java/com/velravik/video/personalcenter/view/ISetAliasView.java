/*
 * Receives the outcome of an alias change, "SUCCESS" or an error text.
 */
package com.velravik.video.personalcenter.view;

public interface ISetAliasView {
    void notifySetAliasState(String state);
}
