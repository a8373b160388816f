package com.company.myonlinetherapy.client.widgets.chipCloud;

/**
 * Told when a chip of a ChipCloud is selected or deselected. index is the chip's position in the
 * labels given to ChipCloud.Configure.
 */
public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
