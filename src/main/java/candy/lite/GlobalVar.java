/*
 * Static shared state for the engine: it keeps the context, activity, renderer and load callback
 * that startup code sets, the scene size fields, a SoundPool for short effects and one MediaPlayer
 * for music. onLoadResourse must run before addSound or playSound, because both use the pool and
 * map it creates. Sounds are found by resource id through loadedSounds. The sound and music flags
 * gate playback, and music keeps at most one player alive at a time.
 */
package candy.lite;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseIntArray;

public class GlobalVar {
  private static Context cnx;
  private static Activity main_activity;
  private static GLRender render;
  private static Loader loadresourse;
  private static MediaPlayer mediaPlayer = null;
  
  public static int fps = 48;
  
  /// Scene settings. ///
  public static float sceneWidth = 800;	
  public static float sceneHeight = 480;	
  public static float borderWidth = 0;
  public static float borderHeight = 0;
  public static float viewWidth = 0;
  public static float viewHeight = 0;
  public static float sceneHalfWidth = 0;
  public static float sceneHalfHeight = 0;
  public static float viewHalfWidth = 0;
  public static float viewHalfHeight = 0;
  /// ---Scene settings end. ///
  
  public static void setContext(Context cn) {
	  cnx = cn;
  }
  public static Context getContext() {
	  return cnx;
  }
  
  public static void setActivity(Activity act) {
	  main_activity = act;
  }
  public static Activity getActivity() {
	  return main_activity;
  }
  
  public static void setRender(GLRender gl) {
	  render = gl;
  }
  public static GLRender getRender() {
	  return render;
  }
  
  public static void setOnLoad(Loader l) {
	  loadresourse = l;
  }
  public static Loader getOnLoad() {
	  return loadresourse;
  }
  
  /**
   * Delegates to the renderer given to setRender; until then render is null and this call throws.
   */
  public static Texture getTexture(int idRes) {
	  return render.getTexture(idRes);
  }
  
	private static SoundPool soundPool;
	private static SparseIntArray loadedSounds;
  public static void onLoadResourse() {
	  // Allows 15 streams at once; the last argument is sample-rate quality, left at the default
	  // 0.
	  soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
	  loadedSounds = new SparseIntArray();
  }
  
  public static void addSound(int idRes) {
	  // SoundPool.load returns 0 on failure, so only nonzero ids are stored, keyed by resource id;
	  // a failed load is only logged.
	  int idsound = soundPool.load(getContext(), idRes, 1);
	  if(idsound != 0) {
		  loadedSounds.put(idRes, idsound);
		  Log.v("CANDY ENGINE", "addSound(" + getContext().getResources().getResourceEntryName(idRes) + "); id=" + idsound);
	  } else {
		  Log.e("CANDY ENGINE", "addSound(" + getContext().getResources().getResourceEntryName(idRes) + "); id=" + idsound);
	  }
  }
  public static Boolean sound = true;
  /**
   * A resource never added reads as 0, SparseIntArray's default. The returned stream id is what
   * stopSound, setVolume and setRate expect; -1 means sound is off.
   */
  public static int playSound(int idRes) {
	  if(sound == true)
		  return soundPool.play(loadedSounds.get(idRes), 1f, 1f, 1, 0, 1f);
	  else
		  return -1;
  }
  //loop
  public static int playSoundLoop(int idRes) {
	  // A loop count of -1 makes SoundPool repeat until stopped.
	  if(sound == true)
		  return soundPool.play(loadedSounds.get(idRes), 1f, 1f, 1, -1, 1f);
	  else
		  return -1;
  }
  public static void stopSound(int id) {
	  // Zero, the id a failed play returns, is skipped.
	  if(id != 0)
		  soundPool.stop(id);
  }
  public static void releaseAllSounds() {
	   // Every loaded sound is dropped with the old pool, so sounds must be added again before
	   // playing.
	   soundPool.release();
	   loadedSounds.clear();
	   soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
  }
  public static void setVolume(int id, float vol) {
	  if(sound == true && id != 0)
		  soundPool.setVolume(id, vol, vol);
  }
  public static void setRate(int id, float rate) {
	  if(sound == true && id != 0)
		  soundPool.setRate(id, rate);
  }
  
  public static Boolean music = true;
  private static int currentMusic = 0;
  public static void playMusic(int idRes, boolean loop) { 
	  // Runs even when music is off, so a call with music disabled still silences the current
	  // track.
	  stopMusic();
	  if(music == true) {
		  mediaPlayer = MediaPlayer.create(cnx, idRes);
		  mediaPlayer.setLooping(loop);
		  mediaPlayer.start();
		  // Remembered for getCurrentMusic.
		  currentMusic = idRes;
	  }
  }
  public static void playMusicPos(int idRes, boolean loop, int msec) {
	  if(music == true) {
		  playMusic(idRes, loop);
		  // The seek happens after start, so playback begins and then jumps to msec.
		  mediaPlayer.seekTo(msec);
	  }
  }
  public static int getCurrentMusic() {
	  // Returns 0 while paused or stopped, although currentMusic still holds the last id.
	  if(mediaPlayer != null && mediaPlayer.isPlaying())
		  return currentMusic;
	  else
		  return 0;
  }
  public static void pauseMusic() {
	  if ( mediaPlayer != null && mediaPlayer.isPlaying() ) {
		  mediaPlayer.pause();
	  }
  }
  public static void resumeMusic() {
	  if ( mediaPlayer != null && !mediaPlayer.isPlaying() ) {
		  mediaPlayer.start();
	  }
  }
  public static void stopMusic() {
	  if ( mediaPlayer != null ) {
		  mediaPlayer.stop();
		  mediaPlayer.release();
		  // Nulling the field lets pause, resume and getCurrentMusic see that no player exists.
		  mediaPlayer = null;
	  }
  }
  
  /// Localization.
  public static String getString(int id) {
	  // Uses the stored context, so setContext must be called first.
	  return cnx.getString(id);
  }
}
