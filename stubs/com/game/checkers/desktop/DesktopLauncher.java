package com.game.checkers.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.checkers.CheckersGame;
import com.game.checkers.interfaces.AndroidListener;

/**
 * Stand-in for the phone: opens the game in a 480x800 desktop window. The phone's services are a
 * plain console stand-in; no ad is ever loaded or shown.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		new Lwjgl3Application(new CheckersGame(new ConsoleListener()), createConfiguration());
	}

	public static Lwjgl3ApplicationConfiguration createConfiguration() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Checkers");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		return config;
	}

	/** The phone's services on the console: links and toasts are printed, ads never load. */
	public static class ConsoleListener implements AndroidListener {

		@Override
		public void openUri(String uri) {
			System.out.println("Open: " + uri);
		}

		@Override
		public void makeToast(String msg, int msToast) {
			System.out.println("Toast: " + msg);
		}

		@Override
		public void showInterstitial(int time) {
		}

		@Override
		public boolean showMaybeInterstitial() {
			return false;
		}

		@Override
		public void openFacebook() {
			openUri("https://www.facebook.com/");
		}

		@Override
		public void openTwitter() {
			openUri("https://twitter.com/");
		}

		@Override
		public void showVideoAds() {
		}

		@Override
		public boolean isVideoAdsLoaded() {
			return false;
		}
	}
}
