/*
 * Jogador desta sessão. Antes do login guarda um jogador vazio, de id 0.
 */
package br.com.calrerix.jogos.singleton;

import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;

/**
 * Holds the session's player, creating an empty one lazily under double-checked locking;
 * setInstancia can replace it at any time, and the volatile field lets other threads see the new
 * value.
 */
public class JogadorSingleton {

    private static volatile IJogador instancia;

    public static IJogador getInstancia() {
        if (instancia == null) {
            synchronized (JogadorSingleton.class) {
                if (instancia == null) {
                    instancia = new JogadorForm();
                }
            }
        }
        return instancia;
    }

    public static void setInstancia(IJogador jogador) {
        instancia = jogador;
    }
}
