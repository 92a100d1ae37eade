/*
 * Carta jogada na mesa (truco, talvez escondida) ou descartada no lixo (cacheta).
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

/**
 * On receipt, TrucoFachada.receberJogada parses the text with Carta.ler, so it must match what
 * Carta.toString produced on the sender's side.
 */
public class JogarCartaForm extends Transmissao {

    private String carta = "";
    /**
     * TrucoFachada.jogarCarta sends true only after the first round, and receberJogada checks the
     * same again, so cards in the first round are always face up.
     */
    private boolean escondida;

    public JogarCartaForm() {
    }

    public JogarCartaForm(String carta, boolean escondida) {
        this.carta = carta;
        this.escondida = escondida;
    }

    public String getCarta() {
        return carta;
    }

    public void setCarta(String carta) {
        this.carta = carta;
    }

    public boolean isEscondida() {
        return escondida;
    }

    public void setEscondida(boolean escondida) {
        this.escondida = escondida;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.JOGAR_CARTA;
    }
}
