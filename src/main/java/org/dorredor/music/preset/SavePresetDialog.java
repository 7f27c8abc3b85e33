/*
 * Asks for a name and saves the current equalizer settings as a new preset. onCreateDialog
 * inflates the name field and opens the keyboard. The positive button refuses blank names and
 * otherwise calls savePreset, which copies each value from the activity-scoped view model into a
 * Preset and passes it to the repository through the view model. The negative button only closes
 * the dialog.
 */
package org.dorredor.music.preset;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import org.dorredor.music.R;
import org.dorredor.music.viewmodel.EqualizerViewModel;

public class SavePresetDialog extends DialogFragment {

    EditText presetNameInput;
    EqualizerViewModel viewModel;

    /**
     * The view model is fetched here, when a save happens, and the values copied are whatever it
     * holds at that moment.
     */
    void savePreset() {
        viewModel = ViewModelProviders.of(getActivity()).get(EqualizerViewModel.class);
        String presetName = presetNameInput.getText().toString();
        int currentPreset = viewModel.getCurrentPreset();
        int bassBoostStrength = viewModel.getBassBoostStrength();
        float preampLevel = viewModel.getPreampLevel();
        // Five bands, matching the array size in EqualizerViewModel and the loop in
        // LoadPresetDialog that restores them.
        int[] bandLevels = new int[5];
        for (int i = 0; i < 5; i++) {
            bandLevels[i] = viewModel.getBandLevel(i);
        }
        int virtualizerStrength = viewModel.getVirtualizerStrength();
        Boolean loudnessEnabled = viewModel.isLoudnessEnabled();
        Boolean virtualizerEnabled = viewModel.isVirtualizerEnabled();
        Boolean bassBoostEnabled = viewModel.isBassBoostEnabled();
        Boolean equalizerEnabled = viewModel.isEqualizerEnabled();
        Boolean reverbEnabled = viewModel.isReverbEnabled();


        // The argument order must match the constructor, where bassBoostEnabled comes before
        // virtualizerEnabled, unlike the order of the locals above.
        Preset preset = new
                Preset(presetName, currentPreset, bassBoostStrength, preampLevel, bandLevels,
                virtualizerStrength, loudnessEnabled, bassBoostEnabled, virtualizerEnabled, equalizerEnabled, reverbEnabled);

        viewModel.savePreset(preset);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_preset, null);
        presetNameInput = view.findViewById(R.id.preset_name);
        presetNameInput.requestFocus();
        builder.setView(view);

        builder.setTitle(getString(R.string.save_as_preset))

                .setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so a name made only of spaces is rejected. The
                        // dialog still closes after the toast, because AlertDialog dismisses on a
                        // button click.
                        if (presetNameInput.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getContext(), getString(R.string.please_enter_preset), Toast.LENGTH_SHORT).show();

                            return;
                        }
                        // The repository inserts in background work, so this toast can appear
                        // before the row has been written.
                        savePreset();
                        Toast.makeText(getContext(), getString(R.string.preset_saved_successfully), Toast.LENGTH_SHORT).show();


                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        Dialog dialog = builder.create();
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard together with the dialog, so the focused
        // name field can be typed into at once.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }
}
