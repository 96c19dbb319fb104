/*
 * Forwards a grid tap to the media browser, which toggles that position in or out of the
 * selection.
 */
package me.ixvalix.moreimages;

import android.view.View;
import android.widget.AdapterView;

class MoreBrowserItemClickListener implements AdapterView.OnItemClickListener
{
    final MoreMediaBrowser browser;

    MoreBrowserItemClickListener(MoreMediaBrowser moreMediaBrowser)
    {
        browser = moreMediaBrowser;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        browser.toggleSelection(position);
    }

}
