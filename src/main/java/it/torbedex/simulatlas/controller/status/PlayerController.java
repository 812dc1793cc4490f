package it.torbedex.simulatlas.controller.status;

import it.torbedex.player.core.CorePlayer;
import it.torbedex.simulatlas.controller.NullNetwork;
import it.torbedex.simulatlas.model.status.PlayerModel;
import it.torbedex.simulatlas.model.status.event.PlayerModelEvent;
import it.torbedex.simulatlas.status.PlayerStatus;

import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Runs the player: when the model has its test item, builds the CorePlayer on the unpacked
 * package in the Player status's view, in match or training mode, and starts it; when the
 * upload step has ended, disposes it and moves the model on.
 */
public class PlayerController implements Observer {

	private static Logger logger = Logger.getLogger(PlayerController.class);

	/** The player of the current run. */
	private static CorePlayer player;

	private PlayerModel pm;

	public PlayerController(PlayerModel pm) {
		logger.debug("Creating object");
		this.pm = pm;
		pm.addObserver(this);
	}

	public static CorePlayer getPlayer() {
		return player;
	}

	private void startPlayer() {
		logger.debug("startPlayer");
		// The player reads its package folder and timer setting from these properties.
		System.setProperty("player.workpath", pm.getBasePath());
		System.setProperty("player.timer.enabled", String.valueOf(pm.isTimerEnabled()));
		player = new CorePlayer(PlayerStatus.getInstance().getViewContainer());
		player.setNetwork(new NullNetwork());
		if (pm.isTraningMode()) {
			player.setRTAdapter(new TraningModeRTAdapter(pm));
		} else {
			player.setRTAdapter(new MatchModeRTAdapter());
		}
		player.init();
		player.getStatusModel().addChangeListener(new SessionStatusAdapter(pm, player));
		player.getSession().setCurrentQCOStatusChangeListener(new QcoStatusAdapter(pm, player));
		pm.setPlayer(player);
		player.start();
	}

	public void update(Observable o, Object arg) {
		if (arg instanceof PlayerModelEvent) {
			switch (((PlayerModelEvent) arg).getType()) {
			case PlayerModelEvent.TEST_ITEM_SET:
				startPlayer();
				break;
			case PlayerModelEvent.UPLOAD_FINISHED:
				player.dispose();
				pm.next();
				break;
			}
		}
	}
}
