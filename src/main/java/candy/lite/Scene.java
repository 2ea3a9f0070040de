package candy.lite;

import android.util.Log;

import java.util.HashMap;

/**
 * Holds the requested and the active state names and calls the exit and enter listeners when they
 * differ.
 */
public class Scene {
    
	//Обработчик для смены сцены
    private String current_state = "";
    private String old_state = "";
    
    //Обработчики для слушателей
    public HashMap<String, Loader> enter_listener = null;
    public HashMap<String, Loader> exit_listener = null;	
    
    public Scene() {
        enter_listener = new HashMap<String, Loader>();
        exit_listener = new HashMap<String, Loader>();
    }

    //добавить слушатель
    public void AddEnter(String state, Loader listener) {
        enter_listener.put(state, listener);
    }
    
    //добавить слушатель
    public void AddExit(String state, Loader listener) {
        exit_listener.put(state, listener);
    }
    
    //Задать новое значение
    public void SetState(String state) {
        this.current_state = state;
    }
    
    /**
     * Uses old_state, which must still hold the previous state, so it has to run before old_state
     * is updated.
     */
    public void Exit() {
        Loader l_exit = exit_listener.get(old_state);
        if(l_exit!=null) l_exit.onLoad();
    }

    public void Enter() {
        Loader l_enter = enter_listener.get(current_state);
        if(l_enter!=null) l_enter.onLoad();
    }
    
    //Проверка на изменение текущей сцены
    public void ChkChangeScene() {
    	// At start both states are "" so nothing fires until SetState gives a different name;
    	// setting the same state again does not re-enter it.
    	if (!this.current_state.equals(this.old_state)) {

            Log.v("CANDY ENGINE", "begin state change");

            Exit();
            String entered = this.current_state;
            Enter();

            Log.v("CANDY ENGINE", "end state change (old="+this.old_state+" new="+this.current_state+")");
            // Set to the state entered, so a SetState made inside its enter listener is picked up
            // on the next check.
            this.old_state = entered;
        }
    }
    
}
