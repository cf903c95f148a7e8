/*
 * Callbacks through which the rename presenter shows the current alias and reports whether a save
 * worked.
 */
package com.velravik.video.setting.rename;

public interface RenameView {
    void onGetAlias(String alias);

    void onRenameSucc();

    void onRenameFail();
}
