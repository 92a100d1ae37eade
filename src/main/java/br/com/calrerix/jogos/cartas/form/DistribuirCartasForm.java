/*
 * Cartas dadas por quem embaralhou, em texto: as mãos das cadeiras 1 a 4 separadas por ";" e,
 * depois delas, a vira do truco ou a primeira carta do lixo da cacheta e o monte.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class DistribuirCartasForm extends Transmissao {

    private String cartas = "";

    public DistribuirCartasForm() {
    }

    public DistribuirCartasForm(String cartas) {
        this.cartas = cartas;
    }

    public String getCartas() {
        return cartas;
    }

    public void setCartas(String cartas) {
        this.cartas = cartas;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.DISTRIBUIR_CARTAS;
    }
}
