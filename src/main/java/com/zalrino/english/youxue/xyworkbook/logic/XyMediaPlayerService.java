/*
 * Wraps one shared MediaPlayer, created lazily and kept in the static INSTANCE, behind static
 * play, start, pause and stop calls. hasPlay holds a position in milliseconds. pause always
 * records it, and stop records it only while playing. The next playFromSdCard applies it through
 * the prepared listener and then clears it, and clearPosition drops it. All callers share the same
 * player and position.
 */
package com.zalrino.english.youxue.xyworkbook.logic;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;

public class XyMediaPlayerService {

	private final static String TAG = "MediaPlayerUtil";
	public static MediaPlayer INSTANCE;
	/**
	 * Creates the player on the first call and returns that same object from then on, so every
	 * method here acts on one player.
	 */
	public static MediaPlayer getInstance(){
		if(INSTANCE==null){
			INSTANCE = new MediaPlayer();
		}
		return INSTANCE;
	}
    /**
     * 0 means play from the start. Any positive value is used as a seek target on the next prepare
     * and then reset.
     */
    static int hasPlay = 0;

	public static void playFromSdCard(Context context,final String SdUrl){
		try {
            String soundPath = SdUrl;
			Log.e(TAG, "soundPath:" + soundPath);
			File sound = new File(soundPath);
			// If the file does not exist, nothing happens and the player keeps its current source
			// and state.
			if(sound.exists()){
				// reset returns the player to its idle state, which setDataSource needs when the
				// player already holds a source. prepare then loads the file synchronously on the
				// calling thread.
				getInstance().reset();
				Log.e(TAG, "reset");
				getInstance().setDataSource(soundPath);
				Log.e(TAG, "setDataSource");
				getInstance().prepare();
				Log.e(TAG, "prepare");
				getInstance().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {  
			            @Override  
			            public void onPrepared(MediaPlayer mp) {  
			            	Log.d(TAG, "preparedfinished");
			            	mp.start();
                            // The seek runs after start and only when a position was saved, and
                            // zeroing hasPlay makes it apply once. Example: pause at 12000 ms
                            // stores 12000, and the next prepared file starts and then jumps to
                            // 12000.
                            if (hasPlay>0){
                                mp.seekTo(hasPlay);
								hasPlay=0;
                            }
			            }  
         
			        });
				getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e(TAG, "onError");
                        mp.stop();
                        // Returning false tells MediaPlayer the error was not handled, so the
                        // completion listener is called next.
                        return false;
                    }
                });
			}
		}catch (Exception e) {
			Log.e(TAG, "catch");
			e.printStackTrace();
		}
	}

    public static void start(){
        if(getInstance()!=null) {
            // Calls start only when the player is not already playing.
            if (!getInstance().isPlaying()) {
                getInstance().start();
            }
        }
    }

    public static void pause(){
        if(getInstance()!=null){
            if(getInstance().isPlaying()){
                getInstance().pause();
            }
            // The position is saved even when the player was already paused, so repeated pause
            // calls keep the latest position.
            hasPlay = getInstance().getCurrentPosition();
        }
    }

    public static void clearPosition(){
        hasPlay = 0;
    }

    public static void stop(){
        if(getInstance()!=null){
            if(getInstance().isPlaying()){
                getInstance().stop();
                // The position is saved only if the player was playing. The completion listener is
                // then cleared in either case.
                hasPlay = getInstance().getCurrentPosition();
            }
            getInstance().setOnCompletionListener(null);
        }
    }
}
