/*
 * Chamada que o jogador tem de responder e o que o parceiro dele já respondeu.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;

public record StatusChamadaTruco(AcaoTrucoType responder, String respostaParceiro) {
}
