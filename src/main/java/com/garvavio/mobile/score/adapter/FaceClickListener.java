/*
 * Forwards a tap on a face icon to the owning FaceAdapter's listener as a "face_click" event with
 * no object and the stored text, which FaceAdapter sets to the row position.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

class FaceClickListener implements View.OnClickListener {
    final FaceAdapter adapter;
    final String faceText;
    FaceClickListener(FaceAdapter adapter, String _faceText) {
        this.adapter=adapter;
        this.faceText=_faceText;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.notifyObject(null, "face_click", faceText);
    }
}
