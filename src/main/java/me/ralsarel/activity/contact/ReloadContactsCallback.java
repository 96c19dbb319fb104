/*
 * Finishes a contact delete: the loading dialog is hidden on both outcomes, then refetched
 * contacts or a load error go to the fragment.
 */
package me.ralsarel.activity.contact;

import me.ralsarel.util.Callback;

class ReloadContactsCallback extends Callback {
    final DeleteContactCallback parent;

    ReloadContactsCallback(DeleteContactCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        parent.fragment.activity.hideLoading();
        parent.fragment.onContactsLoaded(result);
    }

    @Override
    public void onTextResult(String text) {
        parent.fragment.activity.hideLoading();
        parent.fragment.onLoadError();
    }
}
