// Stand-in for cwac-camera's PictureTransaction (com.commonsware.cwac.camera, served by no
// registry): one picture request, handed to the host with the picture it produced.
package com.commonsware.cwac.camera;

/**
 * Unlike the library's, this holds no options or tag.
 */
public class PictureTransaction {

    final CameraHost host;

    public PictureTransaction(CameraHost host) {
        this.host = host;
    }
}
