/*
 * Forwards a grid tap to the meme browser, which returns the tapped file's path as its result and
 * closes.
 */
package me.ixvalix.moreimages;

import android.view.View;
import android.widget.AdapterView;

class BrowserItemClickListener implements AdapterView.OnItemClickListener
{
    final MemeBrowser browser;

    BrowserItemClickListener(MemeBrowser memeBrowser)
    {
        browser = memeBrowser;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        browser.finishWithFile(position);
    }

}
