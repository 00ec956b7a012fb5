/*
 * Builds a full-screen help panel for the options screen that explains game modes, board size,
 * difficulty levels, optional rules and first-move choice. setUp runs once from the constructor.
 * It builds the labels into a scrolling table and stacks that over a full-screen overlay inside a
 * group parked just below the stage; it also creates a separate close button. showCreditDialog
 * slides the group up and only then adds the close button to the stage. hideCreditDialog removes
 * the button at once and slides the group back down before detaching it. Both reuse the same group
 * and button, so they can be called repeatedly.
 */
package com.game.checkers.screens.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.checkers.assets.Assets;
import com.game.checkers.screens.OptionScreen;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;

public class CreditDialog {

    /**
     * Each help section is a title constant paired with a body constant; the bodies start with a
     * newline to leave a blank line under the title, and their embedded breaks shape the centered
     * text.
     */
    private static final String Mode          = "Game Mode";
    private static final String Mode_Text     = "\nStandard\n- a normal game which you can win\n by capturing all opponent's pieces\n or force the opponent to have\n no more legal moves.\n\nGiveaway\n- a reverse of the Standard mode\n where you need to give away\n all you pieces to win the game.";

    private static final String Board          = "Board Size";
    private static final String Board_Text     = "\n8 x 8\n- a normal board size that\n contains a total of 24 pieces ";

    private static final String Level          = "Game Level";
    private static final String Level_Text     =   "\nEasy\n- the easiest difficulty.\n"+
                                                    " CPU thinking is faster and\n"+
                                                    " only three undos are allowed.\n\n"+

                                                    "Normal\n"+
                                                    "- a normal difficulty that is\n"+
                                                    " suitable for a relaxing yet enjoying game.\n"+
                                                    " Only one undo are allowed in this level.\n\n"+

                                                    "Hard\n"+
                                                    "- CPU thinking is noticeably\n"+
                                                    " much longer, so be patient.\n"+
                                                    " No undo is allowed in this level.";

    private static final String Rule            = "Game Rule";
    private static final String Rule_Text       =   "\nForce Jump\n- is an optional rule to make\n"+
                                                    " capture movement become mandatory\n"+
                                                    " (but not an optional in Giveaway mode).\n\n"+
                                                    "Long Move\n"+
                                                    "- is an optional rule to allow\n"+
                                                    " the promoted piece for making\n"+
                                                    " a long move & jump (flying king).\n\n"+
                                                    "Backward Jump\n"+
                                                    "- is an optional rule to allow\n"+
                                                    " normal piece capture backward.";

    private static final String Move         = "First Move";
    private static final String Move_Text    = "Choose who will make the first move.";


    /**
     * Root layout table that fills the group and holds only the scroll pane, so the pane gets the
     * whole panel area.
     */
    private Table table;
    /**
     * Container moved by the slide animations; it holds the overlay and the table, and its y is
     * -height while hidden and 0 while shown.
     */
    private Group group;
    private OptionScreen optionScreen;
    /**
     * Close button kept outside the group and added straight to the stage, so it does not slide
     * with the panel and appears only after the slide-in finishes.
     */
    private ButtonLight btnBack;
    /**
     * Set true by showCreditDialog and false by hideCreditDialog; it is package-visible and not
     * read inside this class.
     */
    boolean isCreditDialogShownUp;

    public CreditDialog(OptionScreen optionScreen) {
        this.optionScreen = optionScreen;
        setUp();
    }

    private void setUp(){
        BitmapFont fontWhite = Assets.font;
        // Scales the shared Assets.font data in place, so every label drawn with this font
        // afterwards uses the same scale, e.g. a size ratio of 2 gives 1.8.
        fontWhite.getData().setScale(0.9f * AppSettings.getWorldSizeRatio());
        // A null font color leaves the label tint as the only color source, which is how the
        // titles below turn orange.
        Label.LabelStyle fontWhiteStyle = new Label.LabelStyle(fontWhite,null);

        //game mode
        Label lblTitle = new Label(Mode,fontWhiteStyle);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);

        Label lblText = new Label(Mode_Text, fontWhiteStyle);
        lblText.setAlignment(Align.center);
        lblText.setWrap(true);

        // Only the section titles are tinted; the body labels keep the default color.
        lblTitle.setColor(Color.ORANGE);

        //game board size
        Label lblMTitle = new Label(Board,fontWhiteStyle);
        lblMTitle.setAlignment(Align.center);
        lblMTitle.setWrap(true);

        Label lblMText = new Label(Board_Text, fontWhiteStyle);
        lblMText.setAlignment(Align.center);
        lblMText.setWrap(true);

        lblMTitle.setColor(Color.ORANGE);

        //game level
        Label lblLTitle = new Label(Level,fontWhiteStyle);
        lblLTitle.setAlignment(Align.center);
        lblLTitle.setWrap(true);

        Label lblLText = new Label(Level_Text, fontWhiteStyle);
        lblLText.setAlignment(Align.center);
        lblLText.setWrap(true);

        lblLTitle.setColor(Color.ORANGE);

	    //game first move
	    Label lblMoveTitle = new Label(Move,fontWhiteStyle);
	    lblMoveTitle.setAlignment(Align.center);
	    lblMoveTitle.setWrap(true);

	    Label lblMoveText = new Label(Move_Text, fontWhiteStyle);
	    lblMoveText.setAlignment(Align.center);
	    lblMoveText.setWrap(true);
	    lblMoveTitle.setColor(Color.ORANGE);

        //game special rule
        Label lblRuleTitle = new Label(Rule,fontWhiteStyle);
        lblRuleTitle.setAlignment(Align.center);
        lblRuleTitle.setWrap(true);

        Label lblRuleText = new Label(Rule_Text, fontWhiteStyle);
        lblRuleText.setAlignment(Align.center);
        lblRuleText.setWrap(true);

        lblRuleTitle.setColor(Color.ORANGE);


        // Sections are added in the order mode, board size, level, rule, first move. Each title
        // gets 40 padding except 5 below it so it sits close to its body; e.g. a ratio of 1.5
        // gives 60 above and 7.5 below.
        Table scrollTable = new Table();
        scrollTable.add(lblTitle).pad(40f * AppSettings.getWorldSizeRatio()).padBottom(5f * AppSettings.getWorldSizeRatio()).row();
        scrollTable.add(lblText).row();
        scrollTable.add(lblMTitle).pad(40f * AppSettings.getWorldSizeRatio()).padBottom(5f * AppSettings.getWorldSizeRatio()).row();
        scrollTable.add(lblMText).row();
        scrollTable.add(lblLTitle).pad(40f * AppSettings.getWorldSizeRatio()).padBottom(5f * AppSettings.getWorldSizeRatio()).row();
        scrollTable.add(lblLText).row();
        scrollTable.add(lblRuleTitle).pad(40f * AppSettings.getWorldSizeRatio()).padBottom(5f * AppSettings.getWorldSizeRatio()).row();
        scrollTable.add(lblRuleText).row();
	    scrollTable.add(lblMoveTitle).pad(40f * AppSettings.getWorldSizeRatio()).padBottom(5f * AppSettings.getWorldSizeRatio()).row();
	    // The extra 90 of bottom padding on the last body leaves empty space at the end of the
	    // scroll, so the final lines can be scrolled clear of the bottom edge.
	    scrollTable.add(lblMoveText).padBottom(90f * AppSettings.getWorldSizeRatio()).row();


        ScrollPane scroller = new ScrollPane(scrollTable);

        table = new Table();
        // Fill-parent makes the table take the group's size, which is set to the full stage below.
        table.setFillParent(true);
        table.add(scroller).fill().expand();

        group = new Group();
        group.setSize(optionScreen.getStage().getWidth(),optionScreen.getStage().getHeight());
        // Starts one full height below the stage, so the first show slides in from off-screen.
        group.setPosition(0,-group.getHeight());
        // Overlay is added before the table so it draws behind the text and covers the whole
        // stage.
        Image overlay = new Image(Assets.skin.getDrawable("overlay"));
        overlay.setSize(optionScreen.getStage().getWidth(),optionScreen.getStage().getHeight());
        group.addActor(overlay);
        group.addActor(table);

        btnBack = new ButtonLight(36f,36f, Assets.mCloseButton,true);
        // Puts the close button in the top-right corner, inset by 5 times the X position ratio on
        // both axes.
        btnBack.setPosition(optionScreen.getStage().getWidth() - btnBack.getWidth() - 5f * AppSettings.getWorldPositionXRatio(),
                optionScreen.getStage().getHeight() - btnBack.getHeight() - 5f* AppSettings.getWorldPositionXRatio());

        btnBack.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // clicked fires only after a press and release over the button, so a drag that
                // leaves the button does not close the panel.
                hideCreditDialog();
            }
        });
    }

    public void showCreditDialog(){
        // One-shot action that adds the close button to the stage; returning true marks it
        // finished so it runs once per show.
        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                optionScreen.getStage().addActor(btnBack);
                return true;
            }
        };

        // Clearing actions cancels a hide still in progress, including its pending removeActor, so
        // a quick reopen is not detached afterwards; the slide then starts from wherever the group
        // currently is.
        group.clearActions();
        group.addAction(Actions.sequence(
                        Actions.moveTo(0,0,0.3f,Interpolation.fade),
                        Actions.after(completeAction)
        ));
        // Adding the group again also moves it to the top of the stage's draw order, above the
        // option screen's other actors.
        optionScreen.getStage().addActor(group);
        isCreditDialogShownUp = true;
    }

    public void hideCreditDialog(){
        // The button goes first so it cannot be clicked during the slide-out; removing it before
        // it was ever added does nothing.
        btnBack.remove();
        group.clearActions();
        group.addAction(Actions.sequence(
                Actions.moveTo(0,-group.getHeight(),0.3f, Interpolation.fade),
                Actions.removeActor()
        ));
        isCreditDialogShownUp = false;
    }
}
