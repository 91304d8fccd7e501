package com.zentafen.fruits;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameMainActivity game;

    @Before
    public void launch() throws Exception {
        game = Launcher.launch();
    }

    @Test
    public void launchOpensTheGameOverTheUnityPlayerWithItsManagers() {
        assertSame(game.UnityPlayerInstance, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(game.RewardVideoManager.activity == game && game.FeedManager.activity == game && game.InterstitialManager.activity == game);
    }
}
