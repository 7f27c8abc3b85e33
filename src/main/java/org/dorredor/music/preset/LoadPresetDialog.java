/*
 * Lists the saved equalizer presets by name in an alert dialog and either applies or deletes the
 * one tapped. onCreateDialog builds the adapter and two parallel lists, onActivityCreated observes
 * the view model's preset LiveData and refills both lists on every change, and onStart rewires the
 * neutral button to switch into delete mode. Rows are matched by position, so the adapter row at
 * index which belongs to the Preset at the same index in presets, and both lists must be filled in
 * the same order.
 */
package org.dorredor.music.preset;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import org.dorredor.music.R;
import org.dorredor.music.viewmodel.EqualizerViewModel;

public class LoadPresetDialog extends DialogFragment {

    /**
     * The first press of the neutral button turns this on, and while it is true a tapped row is
     * deleted instead of applied.
     */
    boolean deleteMode = false;
    EqualizerViewModel viewModel;
    ArrayAdapter<String> adapter;
    /**
     * This is the adapter's backing list, and it is filled through adapter.add rather than
     * directly.
     */
    ArrayList<String> presetNames;
    /**
     * Holds the Preset objects in the same order as the adapter rows, so a row index selects its
     * preset.
     */
    ArrayList<Preset> presets;


    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, and an AlertDialog's buttons only exist once the dialog has
        // been shown, so the neutral button is wired here and not in onCreateDialog.
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            final Button deleteButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            // Replacing the listener stops AlertDialog from closing on the first press. On the
            // first press the title and label change and deleteMode turns on. On the second press,
            // with the button now showing cancel, deleteMode is already true, so the dialog
            // closes.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.setTitle(getString(R.string.delete_preset));
                    deleteButton.setText(getString(R.string.cancel));
                    if (deleteMode) {
                        dialog.dismiss();
                    }
                    deleteMode = true;
                }
            });

        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the activity, so this is the same instance SavePresetDialog
        // gets in that activity.
        viewModel = ViewModelProviders.of(getActivity()).get(EqualizerViewModel.class);
        // Passing the fragment as lifecycle owner stops the updates once the fragment is
        // destroyed.
        viewModel.getPresets().observe(this, new Observer<List<Preset>>() {

            @Override
            public void onChanged(List<Preset> presets) {
                // With nothing saved there is nothing to pick, so the user is told and the dialog
                // closes. The toast is wrapped because getString can throw once the fragment is no
                // longer attached.
                if (presets == null || presets.isEmpty()) {
                    try {
                        Toast.makeText(getActivity(), getString(R.string.please_save_preset), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Log.d("Constraints", "onChanged: " + e.toString());
                    }

                    dismiss();

                }
                // each update carries the full list, so drop the previous entries first
                adapter.clear();
                LoadPresetDialog.this.presets.clear();
                for (Preset preset : presets) {
                    adapter.add(preset.getName());
                }
                // The presets are added after the adapter rows and in the same order, which keeps
                // each row index aligned with its list index.
                LoadPresetDialog.this.presets.addAll(presets);
                adapter.notifyDataSetChanged();

            }

        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // These lists are created here because the observer registered in onActivityCreated writes
        // into them.
        presets = new ArrayList<>();
        presetNames = new ArrayList<>();
        adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, presetNames);

        builder.setTitle(getString(R.string.load_preset))
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, and it equals the index in presets
                        // because both lists are filled in the same order.
                        Preset preset = presets.get(which);
                        if (deleteMode) {
                            viewModel.deletePreset(preset);
                            Toast.makeText(getContext(), getString(R.string.preset_deleted_successfully), Toast.LENGTH_SHORT).show();
                            // In delete mode no settings are applied; the list refreshes through
                            // the observer of the next opened dialog, as this one closes.
                            return;
                        }
                        // Each stored value goes through a view model setter, which also persists
                        // it. Exactly five bands are copied, matching the five-element arrays
                        // built by SavePresetDialog and the view model.
                        viewModel.setCurrentPreset(preset.getCurrentPreset());
                        viewModel.setBassBoostStrength(preset.getBassBoostStrength());
                        viewModel.setPreampLevel(preset.getPreampLevel());
                        for (int i = 0; i < 5; i++) {
                            viewModel.setBandLevel(preset.getBandLevels()[i], i);
                        }
                        viewModel.setReverbEnabled(preset.getReverbEnabled());
                        viewModel.setBassBoostEnabled(preset.getBassBoostEnabled());
                        viewModel.setVirtualizerEnabled(preset.getVirtualizerEnabled());
                        viewModel.setLoudnessEnabled(preset.getLoudnessEnabled());
                        viewModel.setEqualizerEnabled(preset.getEqualizerEnabled());
                        viewModel.setVirtualizerStrength(preset.getVirtualizerStrength());
                        // This is set last, so anything observing the changed flag sees the whole
                        // preset already applied.
                        viewModel.setChanged(true);
                        Log.d("Constraints", "onClick: " + preset.getName());
                    }
                })
                .setNeutralButton(getString(R.string.delete_preset), null);
        return builder.create();
    }
}
