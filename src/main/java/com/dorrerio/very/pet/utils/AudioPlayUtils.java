package com.dorrerio.very.pet.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one shared MediaPlayer and fans every player event out to all registered listeners. resUri
 * holds the source last prepared successfully, until stop(). start() and seekTo() compare against
 * it to choose between resuming and reloading.
 */
public class AudioPlayUtils {

    private static AudioPlayUtils voicePlayUtils;
    private static List<OnPlayListener> playListener = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private String resUri;

    private AudioPlayUtils() {

    }

    /**
     * The player and its callbacks are created only on the first call, or the first after
     * release(). prepare() reuses this same player through reset() and never creates another.
     */
    public static AudioPlayUtils getInstance() {
        if (voicePlayUtils == null) {
            voicePlayUtils = new AudioPlayUtils();
            voicePlayUtils.mediaPlayer = new MediaPlayer();
            voicePlayUtils.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    onPreparePlay(mediaPlayer.getDuration());
                    mediaPlayer.start();
                    onStartPlay();
                }
            });
            voicePlayUtils.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onPlayCompletion();
                }
            });
            voicePlayUtils.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    onPlayError("音频播放出错");
                    // Returning false makes MediaPlayer also call the completion listener, so
                    // listeners get onError followed by onCompletion.
                    return false;
                }
            });
            voicePlayUtils.mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    // A finished seek always resumes playback, so seekTo() also restarts a paused
                    // player.
                    mediaPlayer.start();
                    onStartPlay();
                    onSeekToCompleted();
                }
            });
            voicePlayUtils.mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                    onPlayBufferingUpdate(percent);
                }
            });
        }
        return voicePlayUtils;
    }

    /**
     * With resUri cleared, the next start() or seekTo() reloads its source even if the url is
     * unchanged.
     */
    public void clearUri() {
        if (voicePlayUtils != null) {
            voicePlayUtils.resUri = null;
        }
    }

    private static void onSeekToCompleted() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onSeekToCompleted();
            }
        }
    }

    private static void onPlayBufferingUpdate(int update) {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onBufferUpdate(update);
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Duplicates are not filtered, so a listener added twice gets each event twice. The list is
     * static and keeps listeners until they are removed.
     */
    public void addListener(OnPlayListener listener) {
        if (listener != null) {
            playListener.add(listener);
        }
    }


    public void removeListener(OnPlayListener listener) {
        if (listener != null) {
            playListener.remove(listener);
        }
    }

    /**
     * reset() first, so setDataSource() is allowed whatever state the player was in. resUri
     * changes only when preparing succeeds. Only IOException is caught; any other exception
     * reaches the caller.
     */
    public boolean prepare(String filePath, boolean isAsync) {
        boolean success = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            if (isAsync) {
                mediaPlayer.prepareAsync();
            } else {
                mediaPlayer.prepare();
            }
            success = true;
            resUri = filePath;
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
            onPlayError(e.getMessage());
        }
        return success;
    }

    /**
     * Nothing happens, and no onPausePlay is sent, unless a source is loaded and currently
     * playing.
     */
    public void pause() {
        if (!TextUtils.isEmpty(resUri)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                onPlayPause();
            }
        }
    }

    /**
     * An empty url only reports an error. The same url resumes without reloading; a different url
     * is prepared synchronously.
     */
    public void start(String url) {
        if (TextUtils.isEmpty(url)) {
            onPlayError("没有播放资源");
        } else {
            if (TextUtils.equals(resUri, url)) {
                mediaPlayer.start();
                onStartPlay();
            } else {
                prepare(url, false);
            }
        }
    }

    /**
     * A target at or past the current position is moved back 1000 ms: at 5000, a request for 8000
     * seeks to 7000, while a request for 3000 stays 3000. On a new url the player has just been
     * prepared at position 0, so any non-negative target is reduced by 1000; a new url that fails
     * to load is not sought.
     */
    public void seekTo(String url, int postion) {
        if (TextUtils.isEmpty(url)) {
            onPlayError("没有播放资源");
        } else {
            if (TextUtils.equals(resUri, url)) {
                if (postion >= mediaPlayer.getCurrentPosition()) {
                    postion = postion - 1000;
                }
                mediaPlayer.seekTo(postion);
            } else {
                if (!prepare(url, false)) {
                    return;
                }
                if (postion >= mediaPlayer.getCurrentPosition()) {
                    postion = postion - 1000;
                }
                mediaPlayer.seekTo(postion);
            }
        }
    }

    public String getResUri() {
        return resUri;
    }

    private static void onPreparePlay(int duration) {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onPrepared(duration);
            }
        }
    }

    private static void onStartPlay() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onStartPlay();
            }
        }
    }

    private static void onPlayError(String message) {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onError(message);
            }
        }
    }

    private static void onPlayCompletion() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onCompletion();
            }
        }
    }

    private void onPlayPause() {
        for (OnPlayListener onPlayListener : playListener) {
            if (onPlayListener != null) {
                onPlayListener.onPausePlay();
            }
        }
    }

    /**
     * A stopped player must be prepared again, so the next start() or seekTo() reloads its url.
     */
    public void stop() {
        mediaPlayer.stop();
        resUri = null;
    }

    /**
     * The released player can't be used again: the next getInstance() builds a new one.
     */
    public void release() {
        mediaPlayer.release();
        voicePlayUtils = null;
    }

    public interface OnPlayListener {
        void onCompletion();

        void onError(String reason);

        void onStartPlay();

        void onPausePlay();

        void onPrepared(int duration);

        void onSeekToCompleted();

        void onBufferUpdate(int update);
    }

}
