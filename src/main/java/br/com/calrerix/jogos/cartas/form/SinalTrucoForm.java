/*
 * Sinal de truco feito ao parceiro.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

/**
 * Only the partner of the sender keeps it: TrucoFachada adds it to sinaisParceiro, where OURINHO,
 * ESPADA, ESCORPETA and ZAP count as manilhas the pair holds.
 */
public class SinalTrucoForm extends Transmissao {

    /**
     * Default for the empty instance built before setDados.
     */
    private SinalTrucoType sinal = SinalTrucoType.ZAP;

    public SinalTrucoForm() {
    }

    public SinalTrucoForm(SinalTrucoType sinal) {
        this.sinal = sinal;
    }

    public SinalTrucoType getSinal() {
        return sinal;
    }

    public void setSinal(SinalTrucoType sinal) {
        this.sinal = sinal;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.SINAL;
    }
}
