package it.torbedex.player.core.gui;

import it.torbedex.player.core.AbstractController;
import it.torbedex.player.core.focus.FocusModel;
import it.torbedex.player.core.focus.FocusWindowAdapter;
import it.torbedex.player.core.gui.event.GUIButtonActionEvent;
import it.torbedex.player.core.qco.QCO;
import it.torbedex.player.svg.AbstractExtendedJSVGCanvas;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * L'interfaccia grafica del player, costruita nel Container dato: l'area della qco, i pulsanti
 * Conferma / Precedente / Successiva / Indice / Aiuto / Termina, che inviano un
 * GUIButtonActionEvent ("C", "P", "N", "I", "H", "F") agli ActionListener, i contatori, i tempi,
 * l'indicatore di caricamento e i dialoghi del player.
 * <p>
 * I metodi si possono chiamare da ogni thread (anche da quelli di Batik): i valori sono
 * mostrati sul thread degli eventi e i dialoghi modali vi sono aperti, attendendone la risposta.
 */
public class GUI extends AbstractController {

	private static final String[] COMMANDS = { "C", "P", "N", "I", "H", "F" };
	private static final String[] BUTTONS = { "Conferma", "Precedente", "Successiva", "Indice", "Aiuto", "Termina" };
	private static final String YES = "S\u00ec";
	private static final String OK = "OK";

	private Container _parent;
	private JPanel _panel = new JPanel(new BorderLayout());
	private JLabel _userLabel = new JLabel();
	private JLabel _qcoLabel = new JLabel();
	private JLabel _confirmedLabel = new JLabel();
	private JLabel _timeLabel = new JLabel();
	private JLabel _loadingLabel = new JLabel("Caricamento...");
	private JButton[] _buttons = new JButton[COMMANDS.length];
	private AbstractExtendedJSVGCanvas _canvas = null;
	private JDialog _focusDialog = null;
	private JLabel _focusLabel = new JLabel();
	private FocusModel _focusModel = null;
	private FocusWindowAdapter _focusAdapter = null;
	private Logger logger = Logger.getLogger(getClass());

	private boolean _enabled = false;
	private boolean _confirmEnabled = false;
	private boolean _loading = false;
	private String _userInfo = "";
	private int _qcoCount = 0;
	private int _confirmedCount = 0;
	private int _current = 0;
	private int _totalTime = -1;
	private int _remainingTime = 0;
	private int _focusTotalChances = 0;
	private int _focusChances = 0;
	private int _focusCountdown = 0;
	/** Stato e titolo di ogni qco, per l'indice */
	private Vector _statuses = new Vector();
	private Vector _titles = new Vector();

	/**
	 * Mostra i valori correnti nei componenti; gira sul thread degli eventi.
	 */
	private Runnable _refresher = new Runnable() {
		public void run() {
			_userLabel.setText(_userInfo);
			_qcoLabel.setText("Domanda " + _current + " di " + _qcoCount);
			_confirmedLabel.setText("Confermate: " + _confirmedCount + " di " + _qcoCount);
			_timeLabel.setText(_totalTime < 0 ? "" : "Tempo: " + time(_remainingTime) + " / " + time(_totalTime));
			_loadingLabel.setVisible(_loading);
			for (int i = 0; i < _buttons.length; i++) {
				_buttons[i].setEnabled(_enabled);
			}
			_buttons[0].setEnabled(_enabled && _confirmEnabled);
			_focusLabel.setText("<html>La finestra del test non &egrave; pi&ugrave; attiva.<br>Torna al test entro "
					+ _focusCountdown + " secondi o la sessione sar&agrave; annullata.<br>Possibilit&agrave; rimaste: "
					+ _focusChances + " di " + _focusTotalChances + ".</html>");
		}
	};

	/**
	 * Costruisce l'interfaccia nel container dato, con i controlli disabilitati.
	 */
	public GUI(Container parent) {
		_parent = parent;
		JPanel info = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
		info.add(_userLabel);
		info.add(_qcoLabel);
		info.add(_confirmedLabel);
		info.add(_timeLabel);
		info.add(_loadingLabel);
		JPanel buttons = new JPanel();
		for (int i = 0; i < COMMANDS.length; i++) {
			final String command = COMMANDS[i];
			_buttons[i] = new JButton(BUTTONS[i]);
			// The canvas keeps the keyboard focus, so keys still reach the item.
			_buttons[i].setFocusable(false);
			_buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					fireActionPerformed(new GUIButtonActionEvent(GUI.this, command));
				}
			});
			buttons.add(_buttons[i]);
		}
		_panel.add(info, BorderLayout.NORTH);
		_panel.add(buttons, BorderLayout.SOUTH);
		parent.setLayout(new BorderLayout());
		parent.add(_panel, BorderLayout.CENTER);
		parent.validate();
		refresh();
	}

	public void addPlayerCanvas(AbstractExtendedJSVGCanvas canvas) {
		_canvas = canvas;
		_panel.add(canvas, BorderLayout.CENTER);
		_panel.validate();
	}

	public AbstractExtendedJSVGCanvas getPlayerCanvas() {
		return _canvas;
	}

	/**
	 * L'SVG mostrato prima della prima qco.
	 */
	public URL getSVGIntroURL() {
		return GUI.class.getResource("intro.svg");
	}

	/**
	 * La finestra in cui si trova l'interfaccia.
	 */
	public Frame getFrame() {
		return JOptionPane.getFrameForComponent(_parent);
	}

	/**
	 * Registra nel FocusModel la finestra del player e, mentre sono aperti, i suoi dialoghi;
	 * quando la finestra torna attiva l'avviso di perdita del focus viene chiuso.
	 */
	public void registerWindows(FocusModel fm) {
		_focusModel = fm;
		_focusAdapter = new FocusWindowAdapter(fm);
		Frame frame = getFrame();
		fm.registerWindow(frame);
		frame.addWindowFocusListener(_focusAdapter);
		frame.addWindowFocusListener(new WindowAdapter() {
			public void windowGainedFocus(WindowEvent e) {
				if (_focusDialog != null) {
					_focusDialog.setVisible(false);
				}
			}
		});
	}

	public void setEnabled(boolean enabled) {
		_enabled = enabled;
		_confirmEnabled = enabled;
		refresh();
	}

	public boolean isEnabled() {
		return _enabled;
	}

	public void setConfirmButtonEnabled(boolean enabled) {
		_confirmEnabled = enabled;
		refresh();
	}

	public void setLoadingEnabled(boolean loading) {
		_loading = loading;
		refresh();
	}

	public void setUserInfo(String userName, String skillCardId, String sessionName) {
		_userInfo = (userName == null ? "" : userName) + (skillCardId == null ? "" : " (" + skillCardId + ")")
				+ (sessionName == null ? "" : " - " + sessionName);
		refresh();
	}

	public void setQCOCount(int count) {
		_qcoCount = count;
		refresh();
	}

	public void setConfirmedQCOCount(int count) {
		_confirmedCount = count;
		refresh();
	}

	public void setCurrentQCONumber(int number) {
		_current = number;
		refresh();
	}

	/**
	 * @param seconds Il tempo totale della sessione in secondi
	 */
	public void setTotalTime(int seconds) {
		_totalTime = seconds;
		refresh();
	}

	/**
	 * @param seconds Il tempo che resta in secondi
	 */
	public void setRemainingTime(int seconds) {
		_remainingTime = seconds;
		refresh();
	}

	/**
	 * Aggiunge una qco all'indice; le qco arrivano in ordine di numero.
	 */
	public void addQCO(QCO qco) {
		_statuses.add(qco.getStatusModel().getStatus());
		_titles.add(qco.getXmlManager().getQuestionSvgText());
	}

	public void setQCOStatus(int qcoNumber, String status) {
		_statuses.set(qcoNumber - 1, status);
	}

	public void setFocusTotalChanceNumber(int chances) {
		_focusTotalChances = chances;
		refresh();
	}

	public void setFocusChanceNumber(int chances) {
		_focusChances = chances;
		refresh();
	}

	public void setFocusCountdownNumber(int seconds) {
		_focusCountdown = seconds;
		refresh();
	}

	/**
	 * Mostra, senza attendere, l'avviso di perdita del focus con il conto alla rovescia.
	 */
	public void showFocusWarningDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (_focusDialog == null) {
					_focusDialog = new JOptionPane(_focusLabel, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
							null, new Object[0]).createDialog(getFrame(), "Attenzione");
					_focusDialog.setModal(false);
					// Taking the focus would count as the test window being active again.
					_focusDialog.setFocusableWindowState(false);
				}
				_focusDialog.setVisible(true);
			}
		});
	}

	public void disposeFocusWarningDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (_focusDialog != null) {
					_focusDialog.dispose();
				}
			}
		});
	}

	public void showUserReadyMessage() {
		showDialog("Inizio del test", "Il test sta per iniziare.\nPremi OK quando sei pronto.",
				JOptionPane.INFORMATION_MESSAGE, new Object[] { OK });
	}

	/**
	 * @param unconfirmed Il numero delle qco non confermate
	 * @return true per terminare la sessione
	 */
	public boolean showEndSessionDialog(int unconfirmed) {
		return showDialog("Termina", "Vuoi terminare il test?"
				+ (unconfirmed > 0 ? "\nDomande non confermate: " + unconfirmed + "." : ""),
				JOptionPane.QUESTION_MESSAGE, new Object[] { YES, "No" }) == 0;
	}

	/**
	 * @return Il numero della qco scelta nell'indice, o quello della qco corrente se non si sceglie
	 */
	public int showIndexDialog() {
		Vector entries = new Vector();
		for (int i = 0; i < _statuses.size(); i++) {
			Object status = _statuses.get(i);
			status = "confirmed".equals(status) ? "confermata" : "failed".equals(status) ? "fallita" : "da confermare";
			entries.add("Domanda " + (i + 1) + (_titles.get(i) == null ? "" : ": " + _titles.get(i)) + " (" + status + ")");
		}
		JList list = new JList(entries);
		list.setSelectedIndex(_current - 1);
		if (showDialog("Indice", new JScrollPane(list), JOptionPane.PLAIN_MESSAGE, new Object[] { OK, "Annulla" }) == 0
				&& list.getSelectedIndex() >= 0) {
			return list.getSelectedIndex() + 1;
		}
		return _current;
	}

	public void showHelpDialog() {
		showDialog("Aiuto", "Rispondi alla domanda nell'area centrale.\n"
				+ "Conferma: conferma la risposta e passa alla domanda successiva.\n"
				+ "Precedente / Successiva: passa a un'altra domanda non confermata.\n"
				+ "Indice: scegli una domanda dall'elenco.\n"
				+ "Termina: chiude il test.", JOptionPane.INFORMATION_MESSAGE, new Object[] { OK });
	}

	public boolean showConfirmDialog() {
		return showDialog("Conferma", "Confermi la risposta?", JOptionPane.QUESTION_MESSAGE,
				new Object[] { YES, "No" }) == 0;
	}

	/**
	 * @param remainingChanges Le volte che la risposta puo' ancora essere cambiata
	 */
	public boolean showConfirmDialog(int remainingChanges) {
		return showDialog("Conferma", "Confermi la risposta?\nSe non la confermi puoi cambiarla ancora "
				+ remainingChanges + (remainingChanges == 1 ? " volta." : " volte."), JOptionPane.QUESTION_MESSAGE,
				new Object[] { YES, "No" }) == 0;
	}

	public void showAutoConfirmDialog() {
		showDialog("Conferma", "Non puoi pi\u00f9 cambiare la risposta: \u00e8 stata confermata.",
				JOptionPane.INFORMATION_MESSAGE, new Object[] { OK });
	}

	public void showSessionFailedDialog() {
		showDialog("Sessione fallita", "La finestra del test non \u00e8 stata riattivata in tempo: la sessione \u00e8 fallita.",
				JOptionPane.ERROR_MESSAGE, new Object[] { OK });
	}

	/**
	 * @param message Il messaggio
	 * @param e L'eccezione, che e' registrata nel log
	 * @param modal true per attendere che l'utente chiuda il dialogo
	 */
	public void showErrorDialog(final String message, Exception e, boolean modal) {
		logger.error(message, e);
		if (modal) {
			showDialog("Errore", message, JOptionPane.ERROR_MESSAGE, new Object[] { OK });
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showDialog("Errore", message, JOptionPane.ERROR_MESSAGE, new Object[] { OK });
				}
			});
		}
	}

	/**
	 * Toglie l'interfaccia dal container e chiude i suoi dialoghi.
	 */
	public void dispose() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (_focusDialog != null) {
					_focusDialog.dispose();
				}
				_parent.remove(_panel);
				_parent.validate();
				_parent.repaint();
			}
		});
	}

	private void refresh() {
		if (SwingUtilities.isEventDispatchThread()) {
			_refresher.run();
		} else {
			SwingUtilities.invokeLater(_refresher);
		}
	}

	private static String time(int seconds) {
		seconds = Math.max(seconds, 0);
		return (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
	}

	/**
	 * Apre un dialogo modale sul thread degli eventi, attendendolo dagli altri thread.
	 * @return L'indice dell'opzione scelta, -1 se il dialogo e' chiuso
	 */
	private int showDialog(final String title, final Object message, final int type, final Object[] options) {
		final int[] choice = { -1 };
		Runnable show = new Runnable() {
			public void run() {
				JOptionPane pane = new JOptionPane(message, type, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
				final JDialog dialog = pane.createDialog(getFrame(), title);
				if (_focusModel != null) {
					_focusModel.registerWindow(dialog);
					dialog.addWindowFocusListener(_focusAdapter);
				}
				dialog.setVisible(true);
				dialog.dispose();
				if (_focusModel != null) {
					// After the focus events of the closing have been handled.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							dialog.removeWindowFocusListener(_focusAdapter);
							_focusModel.unregisterWindow(dialog);
						}
					});
				}
				for (int i = 0; i < options.length; i++) {
					if (options[i].equals(pane.getValue())) {
						choice[0] = i;
					}
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			show.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(show);
			} catch (Exception e) {
				logger.error("Dialog error: " + title, e);
			}
		}
		return choice[0];
	}
}
