package com.game.checkers.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.checkers.assets.Assets;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Draw background image and the label for undo count 3
 */
public class UndoCounter extends Group {
    Label lblCount;

    /**
     * Constructor
     * @param width width
     * @param height height
     */
    public UndoCounter(float width, float height) {
        float ratioSize = AppSettings.getWorldSizeRatio();

        setSize(width * ratioSize, height * ratioSize);

        Image background = new Image(Assets.mUndoCounterBack);

        background.setSize(width * ratioSize, height * ratioSize);

        // Starts at "3" to match the initial undo count; setLblCount overwrites it.
        lblCount = new Label("3", Assets.skin);

        Table table = new Table();
        table.setFillParent(true);
        table.add(lblCount).center().fill();

        // The background is added before the table so the count label draws on top.
        addActor(background);
        addActor(table);
    }

    /**
     * Set the label for undo count
     *
     * @param count count
     */
    public void setLblCount(int count) {
        // Any int is shown as is, including zero or negatives; no range is enforced here.
        lblCount.setText(count + "");
    }
}
