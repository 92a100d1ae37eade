/*
 * The player's sex; ImagemFx uses the female avatar for FEMININO and the male one otherwise.
 */
package br.com.calrerix.jogos.cartas.type;

public enum SexoType {
    MASCULINO,
    FEMININO
}
