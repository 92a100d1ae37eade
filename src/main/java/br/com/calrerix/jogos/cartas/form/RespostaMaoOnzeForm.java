/*
 * Decisão de um jogador na mão de onze: jogar ou correr.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

/**
 * One player's answer in mão de onze; TrucoFachada.receberMaoOnze waits for both players of the
 * pair, plays the hand for 3 points if either chose to play, and otherwise gives 1 point to the
 * other pair.
 */
public class RespostaMaoOnzeForm extends Transmissao {

    private boolean jogar;

    public RespostaMaoOnzeForm() {
    }

    public RespostaMaoOnzeForm(boolean jogar) {
        this.jogar = jogar;
    }

    public boolean isJogar() {
        return jogar;
    }

    public void setJogar(boolean jogar) {
        this.jogar = jogar;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.RESPOSTA_MAO_ONZE;
    }
}
