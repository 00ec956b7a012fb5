/*
 * A scaled player badge that shows one of two prebuilt groups. The active group uses the
 * player_back background at column 1 and the inactive group uses column 0, each with the player's
 * image centered on top. The constructor builds both groups and attaches the one matching isTurn.
 * changeTurn detaches both and attaches the matching one, so the groups are reused rather than
 * rebuilt.
 */
package com.game.checkers.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.checkers.Settings;
import com.game.checkers.assets.Assets;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

/**
 * Player turn button with first player image, if first player true ,
 * default image if false.
 */
public class PlayerTurn extends Group {
    /**
     * Both groups are created once in the constructor; changeTurn only detaches and reattaches
     * them.
     */
    Group turnOn;
    Group turnOff;

    /**
     * Constructor
     * @param width width of the element
     * @param height height of the element
     * @param firstPlayer first player or second player true or false
     * @param isTurn has turn true or has not turn false
     */
    public PlayerTurn(float width, float height, boolean firstPlayer, boolean isTurn) {
        float ratioSize = AppSettings.getWorldSizeRatio();

        // width and height are base units multiplied by the world size ratio, e.g. 100 x 50 at
        // ratio 1.5 gives 150 x 75.
        setSize(width * ratioSize, height * ratioSize);

        Image playerBack0 = new Image(Assets.player_back[0][0]);
        Image playerBack1 = new Image(Assets.player_back[0][1]);

        playerBack0.setSize(width * ratioSize, height * ratioSize);
        playerBack1.setSize(width * ratioSize, height * ratioSize);

        Image img1, img2;

        // The first player always uses column 0. The second player uses column 1 in ONE_PLAYER and
        // column 2 otherwise, since the TWO_PLAYER branch and the fallback pick the same region.
        if (firstPlayer) {
            img1 = new Image(Assets.players[0][0]);
            img2 = new Image(Assets.players[0][0]);
        } else {
            if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
                img1 = new Image(Assets.players[0][1]);
                img2 = new Image(Assets.players[0][1]);
            } else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
                img1 = new Image(Assets.players[0][2]);
                img2 = new Image(Assets.players[0][2]);
            } else {
                img1 = new Image(Assets.players[0][2]);
                img2 = new Image(Assets.players[0][2]);
            }
        }

        // A center origin makes the 0.8 * ratio scale shrink each image about its middle, so
        // centering it below from its unscaled size still holds.
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, img1, img2);
        img1.setScale(0.8f * AppSettings.getWorldSizeRatio());
        img2.setScale(0.8f * AppSettings.getWorldSizeRatio());

        turnOn = new Group();
        turnOn.setSize(width * ratioSize, height * ratioSize);

        turnOn.addActor(playerBack1);
        img1.setPosition((turnOn.getWidth() - img1.getWidth()) / 2, (turnOn.getHeight() - img1.getHeight()) / 2);
        turnOn.addActor(img1);

        turnOff = new Group();
        turnOff.setSize(width * ratioSize, height * ratioSize);

        turnOff.addActor(playerBack0);
        img2.setPosition((turnOff.getWidth() - img2.getWidth()) / 2, (turnOff.getHeight() - img2.getHeight()) / 2);
        turnOff.addActor(img2);

        if (isTurn)
            addActor(turnOn);
        else
            addActor(turnOff);
    }

    /**
     * Change turn
     * @param isTurn change turn
     */
    public void changeTurn(boolean isTurn) {
        // Removing both groups drops whichever one was shown, leaving only the one chosen by
        // isTurn.
        turnOn.remove();
        turnOff.remove();

        if (isTurn)
            addActor(turnOn);
        else
            addActor(turnOff);
    }
}
