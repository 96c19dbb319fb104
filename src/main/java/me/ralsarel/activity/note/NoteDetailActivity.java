package me.ralsarel.activity.note;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.devsmart.android.ui.HorizontalListView;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.Arrays;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.event.NoteSavedEvent;
import me.ralsarel.model.Note;

public class NoteDetailActivity extends BaseActivity {
    /**
     * Order fixes the adapter positions and colorHolders indices; index 0, white, stands for no
     * color.
     */
    String[] colors = {"#ffffff", "#1abc9c", "#2ecc71", "#3498db", "#e67e22", "#f39c12", "#d35400", "#c0392b", "#9b59b6"};
    EditText titleEdit;
    EditText contentEdit;
    View colorPanel;
    HorizontalListView colorList;
    ColorAdapter colorAdapter;
    /**
     * One slot per color, filled by ColorAdapter as each row is rendered.
     */
    ColorViewHolder[] colorHolders = new ColorViewHolder[colors.length];
    private String color;
    int colorIndex;
    private Note note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_item);
        titleEdit = (EditText) findViewById(R.id.title_et);
        contentEdit = (EditText) findViewById(R.id.content_et);

        colorPanel = findViewById(R.id.color_panel);
        colorList = (HorizontalListView) findViewById(R.id.color_lv);
        ArrayList<ColorDrawable> drawables = new ArrayList();
        for (String color : colors) {
            drawables.add(new ColorDrawable(Color.parseColor(color)));
        }

        colorList.setOnItemClickListener(new ColorItemClickListener(this));
        colorAdapter = new ColorAdapter(this, this, drawables);
        colorList.setAdapter(colorAdapter);

        showKeyboard(titleEdit);

        // Must run before selectColorIndex, which reads the color loaded here.
        loadNote();
        selectColorIndex();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving the screen saves the current title, content and color.
     */
    protected void onDestroy() {
        saveNote();

        super.onDestroy();
    }

    /**
     * Loads the note named by the "noteId" extra from the local datastore; with no id, or when
     * that fails, the note stays null and the fields stay empty.
     */
    private void loadNote() {
        Intent i = getIntent();
        String id = i.getStringExtra("noteId");
        if (!TextUtils.isEmpty(id)) {
            note = Note.createWithoutData(Note.class, id);
            try {
                note.fetchFromLocalDatastore();
                color = note.getColor();
                titleEdit.setText(note.getTitle());
                contentEdit.setText(note.getContent());
                colorAdapter.notifyDataSetChanged();
            } catch (ParseException e) {
                // On failure the fields keep their current text, and leaving saves no empty note
                // over the stored one.
                note = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the selected swatch: "#3498db" gives 3, while null, white or an unlisted color gives
     * 0.
     */
    private void selectColorIndex() {
        colorIndex = 0;
        if (color != null && !"#ffffff".equalsIgnoreCase(color)) {
            int index = Arrays.asList(colors).indexOf(color);
            if (index > 0 && index < colors.length)
                colorIndex = index;
        }
    }

    private void saveNote() {
        Note.saveNote(note, titleEdit.getText().toString(), contentEdit.getText().toString(), color);
        // NoteSavedEvent is sent after the save; NoteFragment reloads its local notes when it receives
        // it.
        EventBus.getDefault().post(new NoteSavedEvent());
    }

    /**
     * White is stored as null, so it is saved as no color.
     */
    void setColor(String color) {
        if ("#ffffff".equals(color))
            this.color = null;
        else
            this.color = color;
    }
}
