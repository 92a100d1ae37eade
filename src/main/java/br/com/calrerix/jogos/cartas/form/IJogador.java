/*
 * Jogador autenticado.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.SexoType;

/**
 * Read-only view of a player; JogadorForm is the implementation shown.
 */
public interface IJogador {

    public long getId();

    public String getApelido();

    public SexoType getSexo();

    public boolean isAutomatico();
}
