package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.service.BasketService;

import app.checkout.ui.ResponseHandler;

/**
 * The screen where the shopper writes a note for the order, opened from the basket and the
 * review step: the cart's note, saved on the cart (ResponseHandler 10 and DispatchRunnable 15
 * close the screen, or tell why it was not saved); back (OrderNoteBackClickListener).
 */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
    /**
     * The request code this screen is opened with.
     */
    public static int requestCode = 800;
    public android.view.View loadingView;
    public EditText noteInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        loadingView = findViewById(R.id.loadingView);
        noteInput = findViewById(R.id.noteInput);
        // With no cart or no note on it, the field starts empty.
        Object note = BelritoApplication.instance.currentCart == null ? null : BelritoApplication.instance.currentCart.getField("note");
        noteInput.setText(note == null ? "" : note.toString());
        findViewById(R.id.backButton).setOnClickListener(new OrderNoteBackClickListener(this, 0));
        findViewById(R.id.saveButton).setOnClickListener(view -> saveNote());
    }

    void saveNote() {
        // The loading view is shown before the request. The whole text is saved, an empty one
        // included, and ResponseHandler 10 gets the answer.
        loadingView.setVisibility(View.VISIBLE);
        BasketService.updateNote(noteInput.getText().toString(), new ResponseHandler(this, 10));
    }
}
