/*
 * Stores the window scale and the maximised flag in the user Preferences node for this package, so
 * both persist between runs. ORIGINAL is returned when nothing has been stored. MINIMA and PASSO
 * are constants for callers, and guardar stores any value it receives without checking it against
 * them.
 */
package br.com.calrerix.jogos.cartas.view;

import java.util.prefs.Preferences;

/**
 * Preferências da escala da janela e do seu estado maximizado.
 */
public final class EscalaJanela {

	public static final double ORIGINAL = 1.0;
	public static final double MINIMA = 0.6;
	public static final double PASSO = 0.1;

	private static final String CHAVE = "escalaJanela";
	private static final String CHAVE_MAXIMIZADA = "janelaMaximizada";
	private static final Preferences PREFERENCIAS = Preferences.userNodeForPackage(EscalaJanela.class);

	private EscalaJanela() {
		super();
	}

	/** Retorna a escala salva pelo jogador ou a escala original. */
	public static double consultar() {
		return PREFERENCIAS.getDouble(CHAVE, ORIGINAL);
	}

	/** Salva a escala informada. */
	public static void guardar(double escala) {
		PREFERENCIAS.putDouble(CHAVE, escala);
	}

	public static boolean isMaximizada() {
		return PREFERENCIAS.getBoolean(CHAVE_MAXIMIZADA, false);
	}

	public static void guardarMaximizada(boolean maximizada) {
		PREFERENCIAS.putBoolean(CHAVE_MAXIMIZADA, maximizada);
	}
}
