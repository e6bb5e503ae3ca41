/*
 * Builds a JavaFX menu for a bird game on one fixed 800x700 pane that is never swapped. Every
 * control is created once, styled, placed and added in start. Screens are switched only by
 * toggling visibility and headline text in the click handlers. The game screen adds the bird and
 * pipe images to that same pane.
 */
package com.example.happy_bird;

import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.Pane;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

public class HappyBirdMain extends Application {
    /**
     * Single root that every control and game image is added to, so screen changes only flip
     * visibility on these shared nodes.
     */
    private Pane pane = new Pane();
    private Scene scene = new Scene(pane, 800, 700);
    private Label nameLabel = new Label("NAME");
    private Label acronymLabel = new Label("KÜRZEL");
    private Label headline = new Label("HAPPY BIRD");
    private Label soundLabel = new Label("SOUND");
    private Label currentScoreLabel = new Label("SCORE");
    private Label highscoreLabel = new Label("HIGHSCORE");
    /**
     * Array order sets the layout order in start and in the later show/hide loops; reordering
     * moves the labels on screen.
     */
    private Label[] labels = {nameLabel, acronymLabel, soundLabel, currentScoreLabel, highscoreLabel};
    private Label[] headlineLabels = {headline};
    private Button startButton = new Button("START");
    private Button highscoresButton = new Button("HIGHSCORES");
    private Button settingsButton = new Button("EINSTELLUNGEN");
    private Button startGameButton = new Button("SPIEL STARTEN");
    private Button menuButton = new Button("ZURÜCK");
    /**
     * All five buttons share one style and start in one column; handlers hide them together and
     * re-show only the ones a screen needs.
     */
    private Button[] buttons = {startButton, highscoresButton, settingsButton, startGameButton, menuButton};
    private TextField name = new TextField();
    private TextField acronym = new TextField();
    private TextField[] inputFields = {name, acronym};
    private Slider soundSlider = new Slider();
    /**
     * Loaded when the object is built, before start runs, from a path relative to the working
     * directory; they are scaled to 50x35 and 86x300 ignoring aspect ratio, with smoothing off.
     */
    private Image bird = new Image("file:src/main/resources/com/example/happy_bird/pics/bird.png", 50, 35, false, false );
    private Image upperPipe = new Image("file:src/main/resources/com/example/happy_bird/pics/PipeOben.png", 86, 300, false, false);
    private Image lowerPipe = new Image("file:src/main/resources/com/example/happy_bird/pics/PipeUnten.png", 86, 300, false, false);

        @Override
        public void start (Stage stage) throws IOException {
            stage.setTitle("Happy Bird");
            stage.setScene(scene);

            //Hintergrundbild
            Image image = new Image("file:src/main/resources/com/example/happy_bird/pics/Background.png");
            // Drawn once at its natural size at the top-left, with no repeat and no stretching to
            // the pane.
            BackgroundImage backgroundImage = new BackgroundImage(image, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.DEFAULT, BackgroundSize.DEFAULT);
            Background background = new Background(backgroundImage);
            pane.setBackground(background);

            //Formatting

            labelsFormating(labels, pane);
            // Children are stacked in the order added: labels first, then headline, buttons, text
            // fields and slider, so later nodes draw on top where they overlap.
            headlineFormating(headlineLabels, pane);

            // Labels step down by 150 in array order: name 225, acronym 375, sound 525, score 675,
            // highscore 825; the last two sit at or past the bottom of the scene until the game
            // screen moves them.
            int yPositionLabels = 225;
            for (Label label : labels) {
                label.setLayoutX(275);
                label.setLayoutY(yPositionLabels);
                yPositionLabels += 150;
            }
            headline.setLayoutX(250);
            headline.setLayoutY(100);
            // Sound label is pulled up from 525 to 225 so it sits above the slider on the settings
            // screen.
            soundLabel.setLayoutY(225);

            buttonsFormating(buttons, pane);

            // Buttons step down by 100: start 225, highscores 325, settings 425, start-game 525,
            // back 625; only the first three stay visible on the main menu.
            int yPositionButtons = 225;
            for (Button button : buttons) {
                button.setLayoutX(300);
                button.setLayoutY(yPositionButtons);
                yPositionButtons += 100;
            }
            menuButton.setLayoutX(575);
            menuButton.setLayoutY(625);
            menuButton.setVisible(false);
            startGameButton.setVisible(false);

            textfieldsFormating(inputFields, pane);
            // Fields start 65 below their labels: name at 290 under the label at 225, acronym at
            // 440 under the label at 375.
            int yPositionInputFields = 290;
            for (TextField feld : inputFields) {
                feld.setLayoutX(275);
                feld.setLayoutY(yPositionInputFields);
                yPositionInputFields += 150;
            }

            soundSliderFormating(soundSlider, pane);

            //Button-Abfragen
            startButton.setOnAction(e -> startButtonClick());
            settingsButton.setOnAction(e -> settingsButtonClick());
            highscoresButton.setOnAction(e -> highscoresButtonClick());
            menuButton.setOnAction(e -> menuButtonClick());

            stage.show();
        }

        public void buttonsFormating(Button[] buttons, Pane pane) {
            for (Button button : buttons) {
                // Style is inline and replaces any earlier inline style on each button.
                button.setPrefSize(200, 50);
                button.setStyle("-fx-background-color: #e86000; -fx-text-fill: #FFFFFF; -fx-font-size: 20px; -fx-border-width: 5px;" +
                        "-fx-border-color: #FFFFFF;" +
                        "-fx-font-weight: bold;" +
                        "-fx-border-radius: 15px;-fx-background-radius: 20px;");
                pane.getChildren().add(button);
            }
        }

        public void labelsFormating(Label[] labels, Pane pane) {
            for (Label label : labels) {
                label.setPrefSize(250, 50);
                label.setStyle("-fx-background-color: #DED894; -fx-text-fill: #000000; -fx-font-size: 20px; -fx-border-width: 5px;" +
                        "-fx-border-color: #543847;" +
                        "-fx-font-weight: bold;" +
                        "-fx-alignment: center;-fx-background-radius: 20px;-fx-border-radius: 15px;");
                pane.getChildren().add(label);
                // Labels start hidden, unlike the headline and the buttons, so only the main menu
                // shows at launch.
                label.setVisible(false);
            }
        }

        public void headlineFormating(Label[] headlineLabels, Pane pane) {
                for (Label label : headlineLabels) {
                    label.setPrefSize(300, 75);
                    // Text alignment only affects wrapped lines; the CSS -fx-alignment centres the
                    // single line.
                    label.setTextAlignment(TextAlignment.CENTER);
                    label.setStyle("-fx-background-color: #DED894; -fx-text-fill: #000000; -fx-font-size: 35px; -fx-border-width: 5px;" +
                            "-fx-border-color: #543847;" +
                            "-fx-font-weight: bold;" +
                            "-fx-alignment: center;-fx-background-radius: 20px;-fx-border-radius: 15px;");
                        pane.getChildren().add(label);
                }
            }

        public void textfieldsFormating(TextField[] textfields, Pane pane) {
            for (TextField field : textfields) {
                field.setPrefSize(250, 50);
                field.setStyle("-fx-font-size: 20px;" +
                    "-fx-font-weight: bold;");
                pane.getChildren().add(field);
                field.setVisible(false);
            }
        }

        public void soundSliderFormating(Slider slider, Pane pane) {
            slider.setPrefSize(200, 5);

            slider.setLayoutX(300);
            // Set at y 295, below the sound label at 225 on the settings screen, and hidden until
            // that screen opens.
            slider.setLayoutY(295);
            pane.getChildren().add(slider);
            slider.setVisible(false);
        }

        //Button-Events
        public void startButtonClick() {
            headline.setText("START");
            // Sets the handler again on every visit; setOnAction replaces the old one, so clicks
            // never stack handlers.
            startGameButton.setOnAction(e -> startGameButtonClick());
            // Hides all five buttons and then shows just start-game and back.
            for (Button button : buttons) {
                button.setVisible(false);
            }
            startGameButton.setVisible(true);
            menuButton.setVisible(true);
            // Moved from its start height of 525 to 520, below the acronym field, which ends at
            // 490.
            startGameButton.setLayoutY(520);
            for(TextField feld : inputFields) {
                feld.setVisible(true);
            }
            for (Label label : labels) {
                label.setVisible(true);
            }
            // All labels were just shown; hiding these three leaves only the name and acronym
            // labels over their fields.
            highscoreLabel.setVisible(false);
            currentScoreLabel.setVisible(false);
            soundLabel.setVisible(false);
        }

        public void settingsButtonClick() {
                // Only the three menu buttons are hidden; start-game is already hidden when this
                // screen is reached from the menu.
                headline.setText("EINSTELLUNGEN");
                startButton.setVisible(false);
                highscoresButton.setVisible(false);
                settingsButton.setVisible(false);
                menuButton.setVisible(true);
                soundSlider.setVisible(true);
                soundLabel.setVisible(true);
        }

        public void highscoresButtonClick() {
            // Only swaps the menu buttons for the back button and sets the title; nothing else is
            // shown here.
            headline.setText("HIGHSCORES");
            startButton.setVisible(false);
            highscoresButton.setVisible(false);
            settingsButton.setVisible(false);
            menuButton.setVisible(true);
        }

        /**
         * Restores the launch state: three menu buttons, headline text, and every label, field,
         * slider and start-game hidden.
         */
        public void menuButtonClick() {
            headline.setText("HAPPY BIRD");
            startButton.setVisible(true);
            highscoresButton.setVisible(true);
            settingsButton.setVisible(true);
            menuButton.setVisible(false);
            soundSlider.setVisible(false);
            soundLabel.setVisible(false);
            startGameButton.setVisible(false);
            for(TextField feld : inputFields) {
                feld.setVisible(false);
            }
            for (Label label : labels) {
                label.setVisible(false);
            }
        }

        public void startGameButtonClick() {
            // The label shows the name field's text after the NAME: prefix.
            nameLabel.setText("NAME: "+ name.getText());
            for(TextField feld : inputFields) {
                feld.setVisible(false);
            }
            for (Label label : labels) {
                label.setVisible(false);
            }
            startGameButton.setVisible(false);
            menuButton.setVisible(false);
            headline.setVisible(false);

            // New ImageViews are made and added on every call; the shared Image objects are
            // reused.
            ImageView birdView = new ImageView(bird);
            pane.getChildren().add(birdView);
            birdView.setLayoutY(325);
            // The bird spans y 325 to 360, inside the gap between the pipes below.
            birdView.setLayoutX(50);

            // Moves the name label to the top-left corner, from its menu spot at 275,225.
            nameLabel.setLayoutX(10);
            nameLabel.setLayoutY(10);
            nameLabel.setVisible(true);

            ImageView upperPipeView = new ImageView(upperPipe);
            pane.getChildren().add(upperPipeView);
            upperPipeView.setLayoutX(400);
            upperPipeView.setLayoutY(0);

            ImageView lowerPipeView = new ImageView(lowerPipe);
            pane.getChildren().add(lowerPipeView);
            lowerPipeView.setLayoutX(400);
            // The upper pipe spans y 0 to 300, so starting the lower pipe at 430 leaves a
            // 130-pixel gap at x 400 to 486.
            lowerPipeView.setLayoutY(430);

            // At x 540 the 250-wide labels end at 790, inside the 800 scene; highscore at 70 sits
            // 10 below the score label, which ends at 60.
            currentScoreLabel.setLayoutX(540);
            currentScoreLabel.setLayoutY(10);
            currentScoreLabel.setVisible(true);
            highscoreLabel.setLayoutX(540);
            highscoreLabel.setLayoutY(70);
            highscoreLabel.setVisible(true);
        }


    /**
     * launch creates the Application instance and calls start on the JavaFX thread.
     */
    public static void main (String[]args){
        launch(args);
    }
}
