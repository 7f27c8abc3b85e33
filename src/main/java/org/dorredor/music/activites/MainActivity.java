/*
 * Shows the equalizer layout and wires its three buttons: two open the save and load preset
 * dialogs under the tags "save_preset" and "load_preset", which the tests look up, and the third
 * starts SettingsActivity.
 */
package org.dorredor.music.activites;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.dorredor.music.R;
import org.dorredor.music.preset.LoadPresetDialog;
import org.dorredor.music.preset.SavePresetDialog;

/**
 * The equalizer screen: hosts the save and load preset dialogs and opens the settings screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three buttons come from this layout, so it must be set before the lookups below.
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSavePreset).setOnClickListener(view ->
                new SavePresetDialog().show(getSupportFragmentManager(), "save_preset"));
        findViewById(R.id.btnLoadPreset).setOnClickListener(view ->
                new LoadPresetDialog().show(getSupportFragmentManager(), "load_preset"));
        findViewById(R.id.btnSettings).setOnClickListener(view ->
                startActivity(new Intent(this, SettingsActivity.class)));
    }
}
