/*
 * End-to-end checks of the Happy Bird program's screens. Each test builds a fresh Stage through
 * HappyBirdMain.start, fires buttons found by their label, and compares the visible children of
 * the root Pane against an expected list. The JavaFX toolkit starts once for the whole class. onFx
 * hands every setup, check and teardown to the FX thread and waits for it, so assertion failures
 * surface on the test thread.
 */
package com.example.happy_bird;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the program on a real Stage and clicks through its screens by firing the buttons found by
 * their text; every check runs on the JavaFX thread.
 */
class HappyBirdMainTest {
    /**
     * Expected start menu, reused to confirm that each ZURÜCK press restores it.
     */
    private static final List<String> MENU = List.of("HAPPY BIRD", "START", "HIGHSCORES", "EINSTELLUNGEN");

    private Stage stage;
    private Pane pane;

    /**
     * Like Runnable but may throw checked exceptions, so test bodies can be passed straight to
     * onFx.
     */
    interface FxAction {
        void run() throws Exception;
    }

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        // Platform.startup may run only once per JVM; the latch blocks until the toolkit is ready.
        Platform.startup(started::countDown);
        started.await();
        // Otherwise closing the last stage in closeProgram could end the FX platform, and later
        // runLater tasks would never run, timing out in onFx.
        Platform.setImplicitExit(false);
    }

    @BeforeEach
    void startProgram() throws Throwable {
        onFx(() -> {
            stage = new Stage();
            new HappyBirdMain().start(stage);
            pane = (Pane) stage.getScene().getRoot();
        });
    }

    @AfterEach
    void closeProgram() throws Throwable {
        onFx(() -> stage.close());
    }

    @Test
    void startMenu() throws Throwable {
        onFx(() -> {
            assertEquals("Happy Bird", stage.getTitle());
            assertEquals(800, stage.getScene().getWidth());
            assertEquals(700, stage.getScene().getHeight());
            // The root's first background image must have loaded without error and match the
            // 800-pixel scene width.
            Image background = pane.getBackground().getImages().get(0).getImage();
            assertFalse(background.isError());
            assertEquals(800, background.getWidth());
            assertEquals(MENU, visible());
        });
    }

    @Test
    void startScreen() throws Throwable {
        onFx(() -> {
            button("START").fire();
            // TextFields are not Labeled, so they appear by type name, after the labels and
            // buttons in insertion order.
            assertEquals(List.of("NAME", "KÜRZEL", "START", "SPIEL STARTEN", "ZURÜCK", "TextField", "TextField"), visible());
        });
    }

    @Test
    void gameScreenShowsNameBetweenPipes() throws Throwable {
        onFx(() -> {
            button("START").fire();
            List<TextField> fields = new ArrayList<>();
            for (Node node : pane.getChildren()) {
                if (node instanceof TextField) {
                    fields.add((TextField) node);
                }
            }
            // By child order, the first field takes the name and the second the short code.
            fields.get(0).setText("Anna");
            fields.get(1).setText("AB");
            button("SPIEL STARTEN").fire();
            assertEquals(List.of("NAME: Anna", "SCORE", "HIGHSCORE", "bird.png", "PipeOben.png", "PipeUnten.png"), visible());
            List<Bounds> images = new ArrayList<>();
            for (Node node : pane.getChildren()) {
                if (node instanceof ImageView) {
                    assertFalse(((ImageView) node).getImage().isError());
                    images.add(node.getBoundsInParent());
                }
            }
            // Indices follow child order: bird, upper pipe, lower pipe. The bird's box, in parent
            // coordinates, must lie between the upper pipe's bottom edge and the lower pipe's top
            // edge.
            Bounds bird = images.get(0);
            assertTrue(bird.getMinY() >= images.get(1).getMaxY() && bird.getMaxY() <= images.get(2).getMinY());
        });
    }

    @Test
    void settingsScreen() throws Throwable {
        onFx(() -> {
            button("EINSTELLUNGEN").fire();
            assertEquals(List.of("SOUND", "EINSTELLUNGEN", "ZURÜCK", "Slider"), visible());
        });
    }

    @Test
    void highscoresScreen() throws Throwable {
        onFx(() -> {
            button("HIGHSCORES").fire();
            assertEquals(List.of("HIGHSCORES", "ZURÜCK"), visible());
        });
    }

    @Test
    void backFromEachScreenRestoresStartMenu() throws Throwable {
        onFx(() -> {
            // All three screens share one stage, so each back press must restore the menu before
            // the next button lookup.
            for (String screen : List.of("START", "EINSTELLUNGEN", "HIGHSCORES")) {
                button(screen).fire();
                button("ZURÜCK").fire();
                assertEquals(MENU, visible(), "back from " + screen);
            }
        });
    }

    /** The visible nodes in the order they were added: a text, an image's file name or a type. */
    private List<String> visible() {
        List<String> shown = new ArrayList<>();
        for (Node node : pane.getChildren()) {
            if (!node.isVisible()) {
                continue;
            }
            if (node instanceof Labeled) {
                shown.add(((Labeled) node).getText());
            } else if (node instanceof ImageView) {
                String url = ((ImageView) node).getImage().getUrl();
                // For a URL ending in "/images/bird.png" this keeps "bird.png"; with no slash,
                // lastIndexOf gives -1 and the whole string is kept.
                shown.add(url.substring(url.lastIndexOf('/') + 1));
            } else {
                shown.add(node.getClass().getSimpleName());
            }
        }
        return shown;
    }

    private Button button(String text) {
        for (Node node : pane.getChildren()) {
            // Returns the first exact text match in child order, hidden buttons included.
            if (node instanceof Button && ((Button) node).getText().equals(text)) {
                return (Button) node;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static void onFx(FxAction action) throws Throwable {
        FutureTask<Void> task = new FutureTask<>(() -> {
            action.run();
            return null;
        });
        Platform.runLater(task);
        try {
            // Waits at most 30 seconds; a hung FX thread ends in a TimeoutException.
            task.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so an AssertionError thrown inside becomes the test's
            // own failure.
            throw e.getCause();
        }
    }
}
